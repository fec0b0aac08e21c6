package app.cds;

/**
 * A state of the CDS layer. DefaultState, which carries nothing, is its only form in the tree.
 */
public interface State {
}
