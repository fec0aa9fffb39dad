<%@ page contentType="text/html; charset=UTF-8" import="com.dordabex.rss.admin.RSSFeedsList" %><% new RSSFeedsList(pageContext, request, response).displayDialog(); %>
