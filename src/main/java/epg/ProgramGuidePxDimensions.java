/*
 * Immutable holder for five pixel sizes of the program guide: timeline hour width and height,
 * channel width and height, and currentTimeWidth. Equality, hashing and toString cover all five
 * fields in declaration order.
 */
package epg;

public final class ProgramGuidePxDimensions {
    public final int channelHeight;
    public final int channelWidth;
    public final int currentTimeWidth;
    public final int timelineHeight;
    public final int timelineHourWidth;

    public ProgramGuidePxDimensions(int timelineHourWidth, int timelineHeight, int channelWidth, int channelHeight, int currentTimeWidth) {
        this.timelineHourWidth = timelineHourWidth;
        this.timelineHeight = timelineHeight;
        this.channelWidth = channelWidth;
        this.channelHeight = channelHeight;
        this.currentTimeWidth = currentTimeWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramGuidePxDimensions)) {
            return false;
        }
        ProgramGuidePxDimensions programGuidePxDimensions = (ProgramGuidePxDimensions) obj;
        // Compares every field. Anything that is not a ProgramGuidePxDimensions, null included, is
        // unequal.
        return this.timelineHourWidth == programGuidePxDimensions.timelineHourWidth && this.timelineHeight == programGuidePxDimensions.timelineHeight && this.channelWidth == programGuidePxDimensions.channelWidth && this.channelHeight == programGuidePxDimensions.channelHeight && this.currentTimeWidth == programGuidePxDimensions.currentTimeWidth;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiply-by-31 scheme, so equal
        // instances always hash alike. A new field must be added here and in equals together.
        return (((Integer.hashCode(this.timelineHourWidth) * 31 + Integer.hashCode(this.timelineHeight)) * 31 + Integer.hashCode(this.channelWidth)) * 31 + Integer.hashCode(this.channelHeight)) * 31 + Integer.hashCode(this.currentTimeWidth);
    }

    @Override
    public final String toString() {
        // Produces text such as ProgramGuidePxDimensions(timelineHourWidth=200, timelineHeight=40,
        // channelWidth=120, channelHeight=60, currentTimeWidth=2).
        StringBuilder sb = new StringBuilder("ProgramGuidePxDimensions(timelineHourWidth=");
        sb.append(this.timelineHourWidth);
        sb.append(", timelineHeight=");
        sb.append(this.timelineHeight);
        sb.append(", channelWidth=");
        sb.append(this.channelWidth);
        sb.append(", channelHeight=");
        sb.append(this.channelHeight);
        sb.append(", currentTimeWidth=");
        return sb.append(this.currentTimeWidth).append(')').toString();
    }
}
