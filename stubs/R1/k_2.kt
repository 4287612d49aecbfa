// A Facebook SDK feature's class under the short name the code's crash shield keys on; it asks
// for no members.
package R1

class k_2
