/*
 * Home section contract: data access, a section type and an emptiness check.
 */
package app.home.rows2;

public interface Section {
    Object getData();

    HomeSection getType();

    Boolean isEmpty();

    void setData(Object data);
}
