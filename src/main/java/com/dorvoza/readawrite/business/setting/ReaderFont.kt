/*
 * Each supported reader font is a singleton subtype of a sealed class, and each carries fixed
 * layout constants: a numeric index, a scale factor, an asset path, a padding, a line-spacing
 * factor and an extra size for chat-style text. Every subtype is Parcelable in the same way.
 * Writing puts one marker int into the parcel, and reading consumes that int and returns the
 * existing singleton, so no per-instance state is stored and the same object comes back after a
 * round trip. The index is the number that getReaderFontFromIndex uses to turn a stored value back
 * into a font.
 */
package com.dorvoza.readawrite.business.setting

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed with object subtypes, so the set of fonts is closed and a `when` over ReaderFont or an
 * equality check always compares against one shared instance per font.
 */
sealed class ReaderFont : Parcelable {
  /**
   * Index 0; getReaderFontFromIndex also returns this font for any index it does not recognise.
   */
  object MebFont : ReaderFont() {
    override val index = 0
    override val scale = 1f
    override val fontPath = "fonts/MEBCloudLoop-Regular.otf"
    override val padding = 7
    override val lineSpace = 0.8f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    /**
     * Writes the constant 1 as a placeholder because the object has no state. The matching
     * createFromParcel must read exactly one int back so that later values written into the same
     * parcel stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MebFont> = Creator()

    class Creator : Parcelable.Creator<MebFont> {
      override fun createFromParcel(parcel: Parcel): MebFont {
        // Consumes the placeholder int from writeToParcel; skipping this read would shift every
        // following read in the parcel by one int.
        parcel.readInt()
        // Returns the singleton rather than building a new instance, so identity checks still hold
        // after unparceling.
        return MebFont
      }

      override fun newArray(size: Int): Array<MebFont?> {
        return arrayOfNulls(size)
      }
    }

  }

  object DroidSanFont : ReaderFont() {
    override val index = 1
    override val scale = 1f
    override val fontPath = "fonts/DroidSansThai-Regular.ttf"
    override val padding = 9
    override val lineSpace = 1f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DroidSanFont> = Creator()

    class Creator : Parcelable.Creator<DroidSanFont> {
      override fun createFromParcel(parcel: Parcel): DroidSanFont {
        parcel.readInt()
        return DroidSanFont
      }

      override fun newArray(size: Int): Array<DroidSanFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object PridiFont : ReaderFont() {
    override val index = 2
    override val scale = 1f
    override val fontPath = "fonts/Pridi-Regular.ttf"
    override val padding = 8
    override val lineSpace = 0.85f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PridiFont> = Creator()

    class Creator : Parcelable.Creator<PridiFont> {
      override fun createFromParcel(parcel: Parcel): PridiFont {
        parcel.readInt()
        return PridiFont
      }

      override fun newArray(size: Int): Array<PridiFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object TavirajFont : ReaderFont() {
    override val index = 3
    override val scale = 1f
    override val fontPath = "fonts/Taviraj-Regular.ttf"
    override val padding = 7
    override val lineSpace = 0.8f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TavirajFont> = Creator()

    class Creator : Parcelable.Creator<TavirajFont> {
      override fun createFromParcel(parcel: Parcel): TavirajFont {
        parcel.readInt()
        return TavirajFont
      }

      override fun newArray(size: Int): Array<TavirajFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object TrirongFont : ReaderFont() {
    override val index = 4
    override val scale = 1f
    override val fontPath = "fonts/Trirong-Regular.ttf"
    override val padding = 7
    override val lineSpace = 0.8f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TrirongFont> = Creator()

    class Creator : Parcelable.Creator<TrirongFont> {
      override fun createFromParcel(parcel: Parcel): TrirongFont {
        parcel.readInt()
        return TrirongFont
      }

      override fun newArray(size: Int): Array<TrirongFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object SystemFont : ReaderFont() {
    override val index = 5
    override val scale = 1f
    override val fontPath = ""
    override val padding = 9
    override val lineSpace = 1f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SystemFont> = Creator()

    class Creator : Parcelable.Creator<SystemFont> {
      override fun createFromParcel(parcel: Parcel): SystemFont {
        parcel.readInt()
        return SystemFont
      }

      override fun newArray(size: Int): Array<SystemFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object GarudaFont : ReaderFont() {
    override val index = 6
    override val scale = 1f
    override val fontPath = "fonts/Garuda.ttf"
    override val padding = 4
    override val lineSpace = 0.75f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GarudaFont> = Creator()

    class Creator : Parcelable.Creator<GarudaFont> {
      override fun createFromParcel(parcel: Parcel): GarudaFont {
        parcel.readInt()
        return GarudaFont
      }

      override fun newArray(size: Int): Array<GarudaFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object CustomFont : ReaderFont() {
    /**
     * Index 10 is out of declaration order and sits above JindaraFont, NunitoSansFont and
     * MerriweatherFont (7 to 9). Any array addressed by index therefore needs at least 11 entries.
     */
    override val index = 10
    override val scale = 1f
    override val fontPath = ""
    override val padding = 9
    override val lineSpace = 1f
    override val addedSizeForChatNovel = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CustomFont> = Creator()

    class Creator : Parcelable.Creator<CustomFont> {
      override fun createFromParcel(parcel: Parcel): CustomFont {
        parcel.readInt()
        return CustomFont
      }

      override fun newArray(size: Int): Array<CustomFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object JindaraFont : ReaderFont() {
    override val index = 7
    /**
     * The only font here whose scale is not 1f; every other subtype uses 1f.
     */
    override val scale = 1.5f
    override val fontPath = "fonts/Jindara.ttf"
    override val padding = 6
    override val lineSpace = 0.8f
    /**
     * JindaraFont, NunitoSansFont and MerriweatherFont add 8 for chat novels; all other subtypes
     * add 0.
     */
    override val addedSizeForChatNovel = 8

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<JindaraFont> = Creator()

    class Creator : Parcelable.Creator<JindaraFont> {
      override fun createFromParcel(parcel: Parcel): JindaraFont {
        parcel.readInt()
        return JindaraFont
      }

      override fun newArray(size: Int): Array<JindaraFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object NunitoSansFont : ReaderFont() {
    override val index = 8
    override val scale = 1f
    override val fontPath = "fonts/NunitoSans-Light.ttf"
    override val padding = 6
    override val lineSpace = 0.8f
    override val addedSizeForChatNovel = 8

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NunitoSansFont> = Creator()

    class Creator : Parcelable.Creator<NunitoSansFont> {
      override fun createFromParcel(parcel: Parcel): NunitoSansFont {
        parcel.readInt()
        return NunitoSansFont
      }

      override fun newArray(size: Int): Array<NunitoSansFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  object MerriweatherFont : ReaderFont() {
    override val index = 9
    override val scale = 1f
    override val fontPath = "fonts/Merriweather-Regular.ttf"
    override val padding = 6
    override val lineSpace = 0.8f
    override val addedSizeForChatNovel = 8

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MerriweatherFont> = Creator()

    class Creator : Parcelable.Creator<MerriweatherFont> {
      override fun createFromParcel(parcel: Parcel): MerriweatherFont {
        parcel.readInt()
        return MerriweatherFont
      }

      override fun newArray(size: Int): Array<MerriweatherFont?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Each subtype fixes this as a constant. It must stay unique across subtypes, because
   * getReaderFontFromIndex takes the first branch whose index matches, so a duplicate would make
   * the later font unreachable from a stored index.
   */
  abstract val index: Int
  abstract val scale: Float
  /**
   * Values are relative paths under a fonts folder.
   */
  abstract val fontPath: String
  /**
   * Across the subtypes, padding ranges from 4 (GarudaFont) to 9.
   */
  abstract val padding: Int
  /**
   * Across the subtypes, lineSpace ranges from 0.75f (GarudaFont) to 1f.
   */
  abstract val lineSpace: Float
  abstract val addedSizeForChatNovel: Int
}
