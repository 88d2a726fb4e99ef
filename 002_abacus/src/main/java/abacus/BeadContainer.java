package abacus;

/**
 *  Interface for use by all objects which "contain" beads,
 *  but want to keep all coding situation-independent.
 */

interface BeadContainer {

    /**
     *  Returns radius (size) of beads.
     */

    int getRadius();
}
