/*
 * Holds one channel row of program items, plus a mutable display state that starts as NORMAL.
 */
package epg2

data class EpgLine(val id: Long, val image: String, val channelId: String, val programList: List<ProgramItem>){
    /**
     * Declared in the body, so state is left out of equals, hashCode and copy.
     */
    var state: LineState = LineState.NORMAL
}
