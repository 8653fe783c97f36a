// Stand-in for com.crashlytics.android.answers.ContentViewEvent (Fabric Answers, not served
// here): the screen name and custom attributes of one screen view.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {

    private String contentName;
    private final Map<String, String> customAttributes = new LinkedHashMap<>();

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public ContentViewEvent putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "contentView " + contentName + " " + customAttributes;
    }
}
