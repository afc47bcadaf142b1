/*
 * Compares detected objects by box area, so sorting puts smaller boxes first.
 */
package app.editor.actions

import java.util.Comparator

import ixvelio.app.remove.network.model.DetectObjectModel

// Orders detected objects by the area of their boxes.
internal class ScanObjectAreaComparator : Comparator<DetectObjectModel> {
    override fun compare(
        firstItem: DetectObjectModel,
        secondItem: DetectObjectModel,
    ): Int {
        return compareValues(
            area(firstItem),
            area(secondItem),
        )
    }

    private fun area(item: DetectObjectModel): Float {
        val box = item.box
        // Boxes with fewer than four values count as zero area.
        if (box.size < 4) return 0f
        // Read as left, top, right, bottom: [0,0,4,5] gives 20.
        return (box[2] - box[0]) * (box[3] - box[1])
    }
}
