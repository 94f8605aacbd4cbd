package model;

/** A product from the shop's reels API; offPrice and offPercent are null when there is no discount. */
public class Product {
    public int id;
    public String title;
    public long price;
    /**
     * This is boxed so it can be null, and unboxing it unchecked throws a NullPointerException.
     */
    public Long offPrice;
    public String offPercent;
    public String unit;
    public String videoUrl;
    public String imageUrl;
    public String productUrl;
}
