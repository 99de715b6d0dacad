package com.quatevex.talking.tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    /**
     * Maps each label id to the LabelName of the entry with that LabelId in labels
     * ([{LabelId, PlabelId, LabelName}, ...]). Unknown ids are skipped. Never returns null.
     */
    public static String[] lookupNames(String[] ids, JSONArray labels) {
        List<String> names = new ArrayList<String>();
        if (ids == null || labels == null) {
            return new String[0];
        }
        for (String id : ids) {
            if (id == null) {
                continue;
            }
            for (int i = 0; i < labels.length(); i++) {
                JSONObject label = labels.optJSONObject(i);
                if (label != null && id.trim().equals(String.valueOf(label.opt("LabelId")))) {
                    names.add(label.optString("LabelName"));
                    break;
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }
}
