/*
 * Holds an int tag and an optional payload object. The constructor is private, so instances come
 * only from Builder.build(), which rejects a zero tag. setData can still replace the payload
 * later, and it returns the event so calls can be chained.
 */
package com.galdaro.commondata.common.event;

public class MessageEvent {

    private Object data;
    private int tag;

    /**
     * This is a marker annotation only: it declares no elements, and nothing here checks a tagged
     * value against it.
     */
    public @interface MessageEventType {
    }

    private MessageEvent(@MessageEventType int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public MessageEvent setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    public static class Builder {
        int tag;
        Object data;

        public MessageEvent.Builder setTag(@MessageEventType int tag) {
            this.tag = tag;
            return this;
        }

        public MessageEvent.Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public MessageEvent build() {
            if (tag == 0) {// a tag of 0 means no tag was set
                throw new IllegalArgumentException("please setTag(int tag) ");
            }
            MessageEvent builder = new MessageEvent(tag);
            if (data != null) {
                builder.setData(data);
            }
            return builder;
        }
    }
}
