/*
 * Describes an article category that can be built from plain values, from a web-service
 * CategoryData, or from an Android Parcel, and can be written back to a Parcel. Writing and both
 * read paths use one field order: id, name, species ordinal or -1, thumbnail, description, short
 * name, parent id. parentName is not written, so it comes back null after a parcel round trip.
 */
package com.dorvoza.readawrite.business.articles.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CategoryData;

public class Category implements Parcelable {

    private int id;
    private String name;
    private ArticleSpecies species;
    private String categoryThumnail;
    /**
     * These "" defaults stay in place only when a constructor does not assign the field; the
     * plain-values constructor leaves shortName as "" and parentId and parentName null.
     */
    private String description = "";
    private String shortName = "";
    private Integer parentId;
    private String parentName;

    public Category(int id, String name, ArticleSpecies species, String categoryThumnail) {
        this.id = id;
        this.name = name;
        this.species = species;
        this.categoryThumnail = categoryThumnail;
        this.description = "";
    }

    public Category(CategoryData data) {
        this.id = data.getCategoryId();
        this.name = data.getCategoryName();
        this.species = ArticleSpecies.fromName(data.getArticleSpecies());
        // Builds the thumbnail address by appending "thumbnail.png?app" and the version to the
        // path; for example, path "x/" and version 3 give "x/thumbnail.png?app3".
        this.categoryThumnail = data.getCategory_thumbnail_path() + "thumbnail.png?app" + data.getVersion();
        // There is no null check, so a null from getDescription replaces the "" default.
        this.description = data.getDescription();
        this.shortName = data.getCategory_short_name();
        this.parentId = data.getParent_id();
        this.parentName = data.getParentName();
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        int tmpSpecies = in.readInt();
        // -1 stands for no species; any other value is an ordinal, so reordering the
        // ArticleSpecies constants changes what a stored number decodes to.
        species = tmpSpecies == -1 ? null : ArticleSpecies.values()[tmpSpecies];
        categoryThumnail = in.readString();
        description = in.readString();
        shortName = in.readString();
        // readValue is used because parentId may be null, which readInt could not represent.
        parentId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArticleSpecies getSpecies() {
        return species;
    }

    public String getCategoryThumnail() {
        return categoryThumnail;
    }

    public String getDescription() {
        return description;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Must match the reading side: -1 for null, otherwise the enum ordinal.
        dest.writeInt(this.species == null ? -1 : this.species.ordinal());
        dest.writeString(categoryThumnail);
        dest.writeString(description);
        dest.writeString(shortName);
        // writeValue records the null case itself, pairing with readValue on the way back in.
        dest.writeValue(parentId);
    }

    /**
     * Repeats the Parcel constructor on an existing object; it must read in the same order as
     * writeToParcel writes, or fields shift into the wrong slots.
     */
    public void readFromParcel(final Parcel in) {
        id = in.readInt();
        name = in.readString();
        int tmpSpecies = in.readInt();
        species = tmpSpecies == -1 ? null : ArticleSpecies.values()[tmpSpecies];
        categoryThumnail = in.readString();
        description = in.readString();
        shortName = in.readString();
        parentId = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
