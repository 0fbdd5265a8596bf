/*
 * Collects decode candidates and adds three helpers: a shallow copy returned as a collection,
 * in-place removal of null entries, and the largest candidate scale.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;

import java.util.Iterator;

public class DecodeCandidateList extends GenericList<DecodeCandidate> {
    public GenericCollection<DecodeCandidate> asReadOnly() {
        // A new list holding the same candidate objects, so changes to a candidate show through
        // both lists.
        DecodeCandidateList clone = new DecodeCandidateList();
        clone.addAll(this);

        return clone;
    }

    /**
     * Remove all nulls from the list
     */
    public void removeNulls() {
        // Walking backwards keeps removeAt from shifting entries that have not been checked yet.
        for (int i = size() - 1; i >= 0; i--) {
            if (getItem(i) == null) {
                removeAt(i);
            }
        }
    }

    public float maxScale() {
        // Returns 0 for an empty list or when no scale exceeds 0.
        float maxScale = 0;

        Iterator iterator = iterate();
        while (iterator.hasNext()) {
            DecodeCandidate candidate = (DecodeCandidate) iterator.next();
            if (candidate.getScale() > maxScale) {
                maxScale = candidate.getScale();
            }
        }
        return maxScale;
    }

}
