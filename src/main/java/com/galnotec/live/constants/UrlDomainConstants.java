/*
 * Holds the mutable server base URLs that the URL constant classes build on. A static block picks
 * alternate hosts by EnvModel. When the liveshow.server system property is set, it points the web,
 * proxy and image domains at it and the socket URLs at liveshow.socket. Fields that other classes
 * computed from these values during their own initialization keep the old strings even after a
 * later change here.
 */
package com.galnotec.live.constants;

/**
 * 模块说明:域名url
 */
public class UrlDomainConstants {
    // 1:正式环境;2、3:内网测试环境
    private static final int EnvModel = 1;
    public static String webDomain = "http://www.liveshow.example";
    public static String proxyDomain = "http://proxy.liveshow.example";
    public static String imgDomain = "http://img.liveshow.example";
    public static String chatSocketUrl = "http://socket.liveshow.example/chat";
    public static String socketUrl = "http://socket.liveshow.example:1888";
    public static String shareProxyUrl = "https://www.liveshow.example/shareRoom/shareProxy.html";

    static {
        // With EnvModel 1, no case matches, so the field initializers stay in effect; neither case
        // touches webDomain, and case 3 also keeps socketUrl.
        switch (EnvModel) {
            case 2:
                proxyDomain = "http://192.168.2.207:560";
                imgDomain = "http://192.168.2.207:570";
                chatSocketUrl = "http://192.168.2.207:80/chat";
                socketUrl = "http://192.168.2.207:1888";
                break;
            case 3:
                proxyDomain = "http://192.168.2.213:560";
                imgDomain = "http://192.168.2.213:570";
                chatSocketUrl = "http://192.168.2.213:80/chat";
                break;
        }
        // Setting: the stand-in server's start points every domain at this machine.
        if (System.getProperty("liveshow.server") != null) {
            webDomain = proxyDomain = imgDomain = System.getProperty("liveshow.server");
            socketUrl = System.getProperty("liveshow.socket");
            chatSocketUrl = socketUrl + "/chat";
        }
    }

    /**
     * Passing true replaces every domain except shareProxyUrl with an HTTPS host; false leaves the
     * current values, so this cannot switch back.
     */
    public static void useHttps(boolean isVisited) {
        if (isVisited) {
            webDomain = "https://www.liveshow.example";
            proxyDomain = "https://proxy.liveshow.example";
            imgDomain = "https://img.liveshow.example";
            chatSocketUrl = "https://socket.liveshow.example:91/chat";
            socketUrl = "https://socket.liveshow.example:90";
        }
    }
}
