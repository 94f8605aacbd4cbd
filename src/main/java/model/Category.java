package model;

/** A reels category, as the shop's API lists it. */
public class Category {
    /**
     * These are plain public fields with no checks, so any of them may be left unset.
     */
    public int id;
    public String name;
}
