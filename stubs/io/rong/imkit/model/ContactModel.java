// Replacement for RongCloud IM kit's ContactModel: one row of a contact picker (a user and whether it is chosen).
package io.rong.imkit.model;

public class ContactModel {
    public enum CheckType { NONE, CHECKED, UNCHECKED, DISABLE }

    private final Object bean;
    private CheckType checkType = CheckType.UNCHECKED;

    public ContactModel(Object bean) {
        this.bean = bean;
    }

    public Object getBean() { return bean; }
    public CheckType getCheckType() { return checkType; }
    public void setCheckType(CheckType checkType) { this.checkType = checkType; }

    /** Flips chosen and not chosen; a disabled row stays as it is. */
    public void toggle() {
        if (checkType == CheckType.CHECKED) checkType = CheckType.UNCHECKED;
        else if (checkType != CheckType.DISABLE) checkType = CheckType.CHECKED;
    }

    @Override
    public String toString() {
        return String.valueOf(bean);
    }
}
