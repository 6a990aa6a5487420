/*
 * Pairs a fixed id and label text with a checked state that can change and an optional payload of
 * any type.
 */
package com.peltaren.uschool.model.choosegrade;

/** A label of a MultilineRadioGroup: key, text, checked state and an optional payload. */
public class BaseRadioButtonLabel<T> {
    private final String id;
    private final String label;
    private boolean select;
    /**
     * Stays null until setPayload is called, since the constructor does not take it.
     */
    private T payload;

    public BaseRadioButtonLabel(String id, String label, boolean select) {
        this.id = id;
        this.label = label;
        this.select = select;
    }

    public String getId() { return id; }
    public String getLabel() { return label; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public T getPayload() { return payload; }
    public void setPayload(T payload) { this.payload = payload; }
}
