package model;

/** One page of the Reels screen; oldPrice is null when the product has no discount. */
public class Reel {
    public String title;
    public String thumbnailUrl;
    public long price;
    /**
     * This is boxed like Product.offPrice, so check it for null before unboxing.
     */
    public Long oldPrice;
    public String videoUrl;
    public String link;
}
