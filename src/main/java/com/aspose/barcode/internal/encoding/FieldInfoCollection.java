/*
 * Wraps GenericList as a list of FieldInfo annotations, with typed accessors that forward to the
 * base list and cast on read. writeElements writes the list into a TextBuilder through
 * AnnotationWriter, using its own prefix token.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class FieldInfoCollection extends GenericList {

    public FieldInfo elementAt(int index) {
        return (FieldInfo) super.getItem(index);
    }

    public void setElementAt(int index, FieldInfo value) {
        super.setItem(index, value);
    }

    public int addElement(FieldInfo value) {
        return super.addItem(value);
    }

    public boolean containsElement(FieldInfo value) {
        return super.contains(value);
    }

    public void addAllElements(FieldInfo[] items, int offset) {
        super.copyTo(ArrayHelper.wrap((Object) items), offset);
    }

    public int indexOfElement(FieldInfo value) {
        return super.indexOf(value);
    }

    public void insertElementAt(int index, FieldInfo value) {
        super.insertItem(index, value);
    }

    public void removeElement(FieldInfo value) {
        super.removeItem(value);
    }

    /**
     * An empty list writes nothing; otherwise the prefix, then each element in list order, then a
     * closing bar.
     */
    void writeElements(TextBuilder w) {
        if (this.size() == 0) {
            return;
        }
        w.append("XAIAS ");
        for (int i = 0; i < this.size(); i++) {
            AnnotationWriter.write(this.elementAt(i), w);
        }
        w.append('|');
    }

    /**
     * Goes through elementAt's cast, so a stored item of another type throws ClassCastException.
     */
    @Override
    public Object getItem(int index) {
        return elementAt(index);
    }
}
