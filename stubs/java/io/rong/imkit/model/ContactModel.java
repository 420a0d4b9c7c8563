// Stand-in for the IM kit (not served by the registry): a row of a contact picker with its check
// state.
package io.rong.imkit.model;

public class ContactModel<T> {

    public enum CheckType {
        NONE, UNCHECKED, CHECKED, DISABLE, FAILED
    }

    private T bean;
    private CheckType checkType = CheckType.UNCHECKED;

    public ContactModel(T bean, CheckType checkType) {
        this.bean = bean;
        this.checkType = checkType;
    }

    public T getBean() {
        return bean;
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }
}
