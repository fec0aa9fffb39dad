package com.dordabex.rss;

/**
 * <h3>StringUtils</h3>
 * <p>Generic String functions</p>
 */

public class StringUtils {
    public final static String NULLSTR = "";


      /**
       * Get TRUE if the character is a letter, ':', '_' or '.'
       */
      public static boolean isAlpha(char curChar) {
        // Letters, ':', '_' and '.' count as part of a word. Digits, spaces and other punctuation
        // all end a word.
        return ((curChar >= 'a' && curChar <= 'z') ||
                (curChar >= 'A' && curChar <= 'Z') ||
                (curChar == ':') ||
                (curChar == '_') ||
                (curChar == '.'));
        }

        /** Trim the text up to a whole word, starting at Size */
        public static String trimUp(String Text, int Size) {
          // Find the next word separator
          while (Size < Text.length() && isAlpha(Text.charAt(Size))) {
            // Size must start between 0 and the text length. The loop stops at the first non-word
            // character at or after Size, and that character is excluded.
            Size++;
          }

          return Text.substring(0, Size);
        }

        /**
         * Limit the text to include a word boundry before Size
         */
        public static String trimDown(String Text, int Size) {
            // Find the previous word separator
          while (Size > 0 && Size < Text.length() && isAlpha(Text.charAt(Size))) {
            // The loop stops at the end of the text or at the nearest non-word character at or before
            // Size, and the result excludes it. If the whole prefix is word characters, the result is "".
            Size--;
          }

          return Text.substring(0, Size);
        }

        public static boolean isNull(String str) {
          // Null and "" are treated alike. Whitespace-only text does not count as empty.
          if (null == str || str.equals(NULLSTR))
          return true;

          return false;
        }
}
