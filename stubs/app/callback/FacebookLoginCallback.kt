// Alias: the Facebook SDK's login callback (FacebookCallback of a LoginResult) under the name the code implements.
package app.callback

typealias FacebookLoginCallback = com.facebook.FacebookCallback<com.facebook.login.LoginResult>
