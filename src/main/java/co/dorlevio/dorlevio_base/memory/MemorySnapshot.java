/*
 * Holds a total and an available memory count as a mutable pair. DeviceMemoryUtils fills both in
 * decimal megabytes, and the setters let callers replace either value afterwards.
 */
package co.dorlevio.dorlevio_base.memory;

public class MemorySnapshot {
    private long totalMem;
    private long availMem;

    public MemorySnapshot(long total, long avail) {
        this.totalMem = total;
        this.availMem = avail;
    }

    public long getAvailMem() {
        return availMem;
    }

    public long getTotalMem() {
        return totalMem;
    }

    public void setAvailMem(long availMem) {
        this.availMem = availMem;
    }

    public void setTotalMem(long totalMem) {
        this.totalMem = totalMem;
    }

}
