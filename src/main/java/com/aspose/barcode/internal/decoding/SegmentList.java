package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * The character groups of a row symbology, in value order.
 */
class SegmentList extends GenericList<SegmentTable.Segment>
{
}
