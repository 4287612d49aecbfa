// Stand-in for Firebase encoders' Protobuf.IntEncoding, under the flat name the app's encoder imports: how an integer field is written.
package com.google.firebase.encoders.proto;

public enum Protobuf$IntEncoding {
    DEFAULT, SIGNED, FIXED
}
