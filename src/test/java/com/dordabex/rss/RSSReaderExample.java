package com.dordabex.rss;

import com.sun.syndication.feed.synd.SyndEntry;

/**
 * Example of RSSReader: prints the title and link of each entry of the feed at the URL given on the command
 * line, or the error when it can't be read.
 */
public class RSSReaderExample {

    public static void main(String[] args) {
        // The feed's URL must be the first argument; with no arguments, args[0] throws
        // ArrayIndexOutOfBoundsException.
        RSSReader reader = new RSSReader(args[0]);
        if (!reader.readAll()) {
            System.out.println("Error: " + reader.getError());
            return;
        }
        while (reader.hasMore()) {
            SyndEntry entry = reader.getNext();
            System.out.println(entry.getTitle() + " " + entry.getLink());
        }
    }
}
