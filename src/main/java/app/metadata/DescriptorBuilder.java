package app.metadata;

import F2.Q;

public interface DescriptorBuilder {
    /**
     * Returns a b3.x_2 built from a name and two lookups.
     */
    b3.x_2 buildDescriptor(Q vastMapper, String name, b3.B_2 lookup1, b3.B_2 lookup2);
}
