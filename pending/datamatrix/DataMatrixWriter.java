/*
 * Turns text into a Data Matrix bitmap. encode checks its inputs and reads optional shape and size
 * hints. It runs the content through two encoding steps, picks a SymbolInfo from the encoded
 * length, and lets DefaultPlacement lay out the bits. encodeMatrix then frames each data region
 * with border cells into a SymbolMatrix. renderMatrix scales that matrix by one whole-number
 * factor and centres it in the requested pixel area.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import encoder.DefaultPlacement;
import encoder.HighLevelEncoder;
import encoder.SymbolInfo;
import encoder.SymbolShapeHint;

import matrix.SymbolMatrix;

import render.PixelMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
  /**
   * Example: a 10x10 symbol in a 35x25 request gives multiple = min(3, 2) = 2, leftPadding =
   * (35-20)/2 = 7 and topPadding = (25-20)/2 = 2.
   */
  private static PixelMatrix renderMatrix(SymbolMatrix SymbolMatrix, int pixelWidth, int pixelHeight) {
    int symbolWidth = SymbolMatrix.getWidth();
    int symbolHeight = SymbolMatrix.getHeight();

    // Clamping to at least the symbol size keeps multiple at 1 or more, so no module is drawn zero
    // pixels wide.
    int effectiveWidth = Math.max(pixelWidth, symbolWidth);
    int effectiveHeight = Math.max(pixelHeight, symbolHeight);

    // Takes the smaller of the two quotients so that square modules fit on both axes.
    int multiple = Math.min(effectiveWidth / symbolWidth, effectiveHeight / symbolHeight);
    int leftPadding = (effectiveWidth - symbolWidth * multiple) / 2;
    int topPadding = (effectiveHeight - symbolHeight * multiple) / 2;

    PixelMatrix pixelMatrix;
    // If either requested side is below the symbol side, for example a request of 0, the output is
    // exactly symbol size with one pixel per module.
    if (pixelHeight >= symbolHeight && pixelWidth >= symbolWidth) {
      pixelMatrix = new PixelMatrix(pixelWidth, pixelHeight);
    } else {
      // Requested size is smaller than the symbol: use the symbol size without padding.
      pixelMatrix = new PixelMatrix(symbolWidth, symbolHeight);
      leftPadding = 0;
      topPadding = 0;
    }

    pixelMatrix.clear();
    for (int row = 0, outputY = topPadding; row < symbolHeight; row++, outputY += multiple) {
      for (int col = 0, outputX = leftPadding; col < symbolWidth; col++, outputX += multiple) {
        // Only cells equal to 1 are painted. All other cells stay as clear() left them.
        if (SymbolMatrix.get(col, row) == 1) {
          pixelMatrix.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return pixelMatrix;
  }

  /**
   * Builds the full symbol row by row. At the start of each band of dataRegionHeight data rows it
   * writes a row that alternates true and false. Each data row gets a solid cell before every
   * region and a parity cell after it. After the band's last row it writes a solid row. Example:
   * with dataRegionWidth 8 and data width 16, each data row writes 1+8+1+1+8+1 = 20 cells.
   */
  private static PixelMatrix encodeMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int pixelWidth, int pixelHeight) {
    int symbolDataWidth = symbolInfo.getDataWidth();
    int symbolDataHeight = symbolInfo.getDataHeight();

    SymbolMatrix symbolMatrix = new SymbolMatrix(symbolInfo.getMatrixWidth(), symbolInfo.getMatrixHeight());

    int matrixY = 0;

    for (int i = 0; i < symbolDataHeight; i++) {
      if (i % symbolInfo.dataRegionHeight == 0) {
        int matrixX = 0;
        for (int k = 0; k < symbolInfo.getMatrixWidth(); k++) {
          symbolMatrix.set(matrixX, matrixY, ((k % 2 == 0)));
          matrixX++;
        }
        matrixY++;
      }
      int matrixX2 = 0;

      for (int j = 0; j < symbolDataWidth; j++) {
        if (j % symbolInfo.dataRegionWidth == 0) {
          symbolMatrix.set(matrixX2, matrixY, true);
          matrixX2++;
        }

        symbolMatrix.set(matrixX2, matrixY, placement.getBit(j, i));
        matrixX2++;

        if (j % symbolInfo.dataRegionWidth == symbolInfo.dataRegionWidth - 1) {
          // The closing cell alternates with data-row parity: it is true on even i.
          symbolMatrix.set(matrixX2, matrixY, ((i % 2 == 0)));
          matrixX2++;
        }
      }
      matrixY++;

      if (i % symbolInfo.dataRegionHeight == symbolInfo.dataRegionHeight - 1) {
        matrixX2 = 0;
        for (int k = 0; k < symbolInfo.getMatrixWidth(); k++) {
          symbolMatrix.set(matrixX2, matrixY, true);
          matrixX2++;
        }

        matrixY++;
      }
    }

    return renderMatrix(symbolMatrix, pixelWidth, pixelHeight);
  }

  @Override
  public PixelMatrix encode(String contents, BarcodeFormat format, int pixelWidth, int pixelHeight, Map<EncodeHintType, ?> hints) {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is allowed here. renderMatrix then falls back to the symbol's own size.
    if (pixelWidth < 0 || pixelHeight < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + pixelWidth + 'x' + pixelHeight);
    }

    // These defaults apply when hints is null or lacks a key: no forced shape and no size limits.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;

    if (hints != null) {
      // The casts throw ClassCastException if a hint holds a value of another type.
      SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }

      Dimension requestedMinSize = (Dimension)hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }

      Dimension requestedMaxSize = (Dimension)hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    String encodedContent = com.google.zxing.datamatrix.encoder.HighLevelEncoder.encode(contents, shape, minSize, maxSize);

    SymbolInfo symbolInfo = SymbolInfo.lookup(encodedContent.length(), shape, minSize, maxSize, true);

    String codewords = HighLevelEncoder.encodeHighLevel(encodedContent, symbolInfo);

    DefaultPlacement encodedPlacement = new DefaultPlacement(codewords, symbolInfo.getDataWidth(), symbolInfo.getDataHeight());

    // place() must run before encodeMatrix reads bits through getBit.
    encodedPlacement.place();

    return encodeMatrix(encodedPlacement, symbolInfo, pixelWidth, pixelHeight);
  }
}
