package es.pelvovio.msspa.appvacunas.android.data.entity;

/**
 * One vaccine row of the plan table. Rows are told apart and ordered by name only, since the table
 * marks its cells by vaccine name; toString gives the name shown in the row.
 */
public class PVARow implements Comparable<PVARow> {

    String name;
    /**
     * id takes no part in equals, hashCode or ordering.
     */
    Integer id;

    public PVARow(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Alphabetical, ignoring case; a null name goes last.
     */
    @Override
    public int compareTo(PVARow other) {
        if (name == null || other.name == null) {
            // A null name sorts after any other, and two nulls compare equal.
            return name == null ? (other.name == null ? 0 : 1) : -1;
        }
        int result = name.compareToIgnoreCase(other.name);
        // Names that differ only in case, like "Polio" and "polio", are then ordered
        // case-sensitively. This way 0 comes only for equal names, as equals requires.
        return result != 0 ? result : name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PVARow)) {
            return false;
        }
        PVARow other = (PVARow) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
