/*
 * Holds a system message's text and type with an optional sender and highlight; extras starts as
 * an empty list, each extra has its own color, text and highlight, and each highlight may carry an
 * action with a link and attached user data.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemMessage implements BaseBean {
    public List<Extra> extras = new ArrayList();
    public UserInfo fromUser;
    public HighlightBean highlight;
    public String message;
    public String type;

    public static class Extra implements BaseBean {
        public int color;
        public HighlightBean highlight;
        public String text;
    }

    public static class HighlightBean implements BaseBean {
        public ActionBean action;
        public String text;

        public static class ActionBean implements BaseBean {
            public UserInfo data;
            public String link;
        }
    }
}
