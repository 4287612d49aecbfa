// The Facebook SDK's MetadataIndexer, the class the code's crash shield keys on when it turns on the
// AAM feature; it asks for no members.
package com.facebook.appevents.aam

class MetadataIndexer
