// Stand-in for ThinkingData's data handle (named o_2 in the app's code): the SDK piece whose events a
// save worker stores; the worker's holder keeps it as its owner.
package cn.thinkingdata.android;

public class o_2 {
}
