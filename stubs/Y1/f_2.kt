// A Facebook SDK feature's class under the short name the code's crash shield keys on; it asks for
// no members.
package Y1

class f_2
