// The Facebook SDK's AppEventsManager, the class the code's crash shield keys on when it starts app
// events; it asks for no members.
package com.facebook.appevents

class AppEventsManager
