/*
 * Wraps GenericList as a list of ElementInfo annotations, with typed accessors that forward to the
 * base list and cast on read. writeElements writes the whole list into a TextBuilder through
 * AnnotationWriter. firstIndex scans for the first position that was set.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class ElementInfoCollection extends GenericList {

    public ElementInfo elementAt(int index) {
        return (ElementInfo) super.getItem(index);
    }

    public void setElementAt(int index, ElementInfo value) {
        super.setItem(index, value);
    }

    public int addElement(ElementInfo value) {
        return super.addItem(value);
    }

    public boolean containsElement(ElementInfo value) {
        return super.contains(value);
    }

    public int indexOfElement(ElementInfo value) {
        return super.indexOf(value);
    }

    public void insertElementAt(int index, ElementInfo value) {
        super.insertItem(index, value);
    }

    public void removeElement(ElementInfo value) {
        super.removeItem(value);
    }

    /**
     * Wraps the array with ArrayHelper.wrap and passes it, with the offset, to the base copyTo.
     */
    public void addAllElements(ElementInfo[] items, int offset) {
        super.copyTo(ArrayHelper.wrap((Object) items), offset);
    }

    void writeElements(TextBuilder w) {
        // An empty list writes nothing, not even the prefix or the closing bar.
        if (this.size() == 0) {
            return;
        }
        w.append("XAEAS ");
        for (int i = 0; i < this.size(); i++) {
            AnnotationWriter.write(this.elementAt(i), w);
        }
        w.append('|');
    }

    int firstIndex() {
        // Scans in list order. Example: positions -1, 3, 0 return 3, and an empty or all-negative
        // list returns -1.
        for (ElementInfo info : (Iterable<ElementInfo>) this) {
            if (info.position() >= 0) {
                return info.position();
            }
        }
        return -1;
    }

    /**
     * Routes the base getter through elementAt's cast, so a stored item that is not an ElementInfo
     * throws ClassCastException.
     */
    @Override
    public Object getItem(int index) {
        return elementAt(index);
    }
}
