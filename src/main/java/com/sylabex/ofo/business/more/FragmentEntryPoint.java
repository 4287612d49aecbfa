/*
 * Empty interface; HiltBaseFragment casts its generated component to this type.
 */
package com.sylabex.ofo.business.more;

public interface FragmentEntryPoint {
}
