// Stand-in: a DNS question, the key of a DNS result cache. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package org.minidns.dnsmessage;

public class c_2 {
}
