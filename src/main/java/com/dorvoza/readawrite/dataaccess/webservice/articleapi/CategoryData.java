/*
 * Holds one category record as plain fields with read-only getters; there are no setters or
 * constructor, so only code in this package or reflection can set the values.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

public class CategoryData {
    String category_name;
    String category_short_name;
    String category_thumbnail_path;
    String description;
    String parent_name;
    String article_species;
    /**
     * parent_id is a boxed Integer, so getParent_id can return null where the int ids default to
     * 0.
     */
    Integer parent_id;
    int category_id;
    int version;
    public String getArticleSpecies(){ return article_species; }
    public int getCategoryId(){ return category_id; }
    public String getCategoryName(){ return category_name; }
    public String getCategory_short_name(){ return category_short_name; }
    public String getCategory_thumbnail_path(){ return category_thumbnail_path; }
    public String getDescription(){ return description; }
    public String getParentName(){ return parent_name; }
    public Integer getParent_id(){ return parent_id;}
    public int getVersion(){ return version; }
}
