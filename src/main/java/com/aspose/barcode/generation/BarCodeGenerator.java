package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeFileSaver;
import com.aspose.barcode.BarcodeDefaults;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.internal.deferred.DeferredAction;
import com.aspose.barcode.internal.imaging.BarCodeImageWriter;
import com.aspose.barcode.internal.io.FilePathUtils;
import com.aspose.barcode.internal.layout.BarCodeLayout;
import com.aspose.barcode.internal.layout.EncoderFactory;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.rendering.BitmapRenderer;
import com.aspose.barcode.internal.symbology.BaseBarcodePreset;
import com.aspose.barcode.internal.symbology.SymbologyFactory;
import com.aspose.barcode.internal.text.TextEncoding;
import com.aspose.barcode.internal.validation.ArgumentValidator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Class that is responsible for the generation of barcodes.
 */
public final class BarCodeGenerator implements Disposable
{
    private boolean enableEscape;
    private int dotCodeMask;
    private int maxiCodeEncodeMode;
    private boolean designMode;

    /**
     * @return whether the library is licensed.
     */
    public static boolean isLicensed()
    {
        // Only status 1 counts as licensed.
        return LicenseManager.getLicenseState() == 1;
    }

    private String codeText;

    /**
     * Gets the barcode content.
     * It can be set during the creation of the {@link BarCodeGenerator} or after this using the method {@link BarCodeGenerator#setCodeText(String)}.
     */
    public String getCodeText()
    {
        return this.codeText;
    }

    /**
     * Sets the barcode content.
     * It can be set during the creation of the {@link BarCodeGenerator} or after this using the method {@link BarCodeGenerator#setCodeText(String)}.
     */
    public void setCodeText(String value)
    {
        // Null and empty text are rejected before any state changes. codeText is stored before the
        // D2 update, so it holds the new value even if that update throws.
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }

        this.codeText = value;
        getD2().setDisplayText(value);
    }

    private BaseEncodeType encodeType;

    /**
     * Gets the barcode symbology (barcode format)
     */
    public BaseEncodeType getEncodeType()
    {
        return this.encodeType;
    }

    /**
     * Reapplying the current type leaves the field untouched.
     */
    private void applyEncodeType(BaseEncodeType value)
    {
        if (value.equals(this.encodeType))
        {
            return;
        }
        this.encodeType = value;
    }

    /**
     * Each generator owns its caption instance. The reference is final, so callers change it in
     * place through the getter.
     */
    private final Caption captionAbove = BarcodeDefaults.getDefaultCaption();

    /**
     * Gets the caption text above barcode.
     */
    public Caption getCaptionAbove()
    {
        return this.captionAbove;
    }

    private final Caption captionBelow = BarcodeDefaults.getDefaultCaption();

    /**
     * Gets the caption text below barcode.
     */
    public Caption getCaptionBelow()
    {
        return this.captionBelow;
    }

    private int foreColor = Color.BLACK;

    /**
     * Gets a value indicating the foreground color of barcode (its bars) in ARGB format.
     * Default is black.
     */
    public int getForeColor()
    {
        return this.foreColor;
    }

    /**
     * Sets a value indicating the foreground color of barcode (its bars) in ARGB format.
     * Default is black.
     */
    public void setForeColor(int value)
    {
        this.foreColor = value;
    }

    private int backColor = Color.WHITE;

    /**
     * Gets a value indicating the background color of barcode in ARGB format.
     * Default is white.
     */
    public int getBackColor()
    {
        return this.backColor;
    }

    /**
     * Sets a value indicating the background color of barcode in ARGB format.
     * Default is white.
     */
    public void setBackColor(int value)
    {
        this.backColor = value;
    }

    private int defaultMaxSize = BarcodeDefaults.DEFAULT_COUNTER;
    private boolean filledBars = BarcodeDefaults.DEFAULT_ENABLED;

    /**
     * Gets a value indicating whether to draw filled or stroke bars in barcode.
     */
    public boolean getFilledBars()
    {
        return this.filledBars;
    }

    /**
     * Sets a value indicating whether to draw filled or stroke bars in barcode.
     */
    public void setFilledBars(boolean value)
    {
        this.filledBars = value;
    }

    /**
     * The Unit is final and changed through its own setters. Those setters fire the validators and
     * subscribers attached in initialize.
     */
    private final Unit barHeight = BarcodeDefaults.getFifteenUnit();

    /**
     * Gets the barcode bar height.
     */
    public Unit getBarHeight()
    {
        return this.barHeight;
    }

    private final Unit xDimension = BarcodeDefaults.getGapUnit();

    /**
     * Gets the width of the narrow bar.
     */
    public Unit getXDimension()
    {
        return this.xDimension;
    }

    private float wideNarrowRatio = 3;

    /**
     * Gets a value that specifies the ratio of wide bars in barcode to narrow bars.
     * Default is 3.
     */
    public float getWideNarrowRatio()
    {
        return this.wideNarrowRatio;
    }

    /**
     * Sets a value that specifies the ratio of wide bars in barcode to narrow bars.
     * Default is 3.
     */
    public void setWideNarrowRatio(float value)
    {
        // NaN also fails this test, because NaN > 0 is false.
        if (value > 0)
        {
            this.wideNarrowRatio = value;

        }
        else
        {
            throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
        }
    }

    private float resolution = 96;

    /**
     * Gets the barcode image resolution in DPI (pixels per inch). Default is 96.
     */
    public float getResolution()
    {
        return this.resolution;
    }

    /**
     * Sets the barcode image resolution in DPI (pixels per inch). Default is 96.
     */
    public void setResolution(float value)
    {
        // Setting the current value is a no-op, so no Units are rescaled. Zero, negative values
        // and NaN all reach the throw.
        if (this.resolution != value)
        {
            if (value > 0)
            {
                this.resolution = value;
                onResolutionChanged("Resolution");
            }
            else
            {
                throw new BarCodeException("Resolution could not be less or equal to zero.");
            }
        }
    }

    private final Margins margins = BarcodeDefaults.getDefaultMargins();

    /**
     * Gets the barcode margins.
     */
    public Margins getMargins()
    {
        return this.margins;
    }

    private final D2Properties d2;

    /**
     * Gets the specific properties common for many 2D barcodes.
     */
    public D2Properties getD2()
    {
        return this.d2;
    }

    private final ITFProperties itf;

    /**
     * Gets the specific properties of Interleaved 2 of 5 barcode.
     */
    public ITFProperties getITF()
    {
        return this.itf;
    }

    private final QRProperties qr;

    /**
     * Gets the specific properties of QR barcode.
     */
    public QRProperties getQR()
    {
        return this.qr;
    }

    private final DataMatrixProperties dataMatrix;

    /**
     * Gets the specific properties of Data Matrix barcode.
     */
    public DataMatrixProperties getDataMatrix()
    {
        return this.dataMatrix;
    }

    private final AztecProperties aztec;

    /**
     * Gets the specific properties of Aztec barcode.
     */
    public AztecProperties getAztec()
    {
        return this.aztec;
    }

    private final Pdf417Properties pdf417;

    /**
     * Gets the specific properties of PDF417 and Micro PDF417 barcodes.
     */
    public Pdf417Properties getPdf417()
    {
        return this.pdf417;
    }

    private final CodabarProperties codabar;

    /**
     * Gets the specific properties of Codabar barcode.
     */
    public CodabarProperties getCodabar()
    {
        return this.codabar;
    }

    private final SupplementProperties supplement;

    /**
     * Gets the specific properties of the supplement barcode.
     */
    public SupplementProperties getSupplement()
    {
        return this.supplement;
    }

    private final BorderProperties border;

    /**
     * Gets the specific properties of barcode border.
     */
    public BorderProperties getBorder()
    {
        return this.border;
    }

    private final ChecksumProperties checksum;

    /**
     * Gets the specific properties of checksum calculation.
     */
    public ChecksumProperties getChecksum()
    {
        return this.checksum;
    }

    private float rotationAngle = 0;

    /**
     * Gets a value indicating the barcode rotation angle in degrees, ranged from 0 to 360.
     */
    public float getRotationAngle()
    {
        return this.rotationAngle;
    }

    /**
     * Sets a value indicating the barcode rotation angle in degrees; it is normalized to the range from 0 to 360.
     */
    public void setRotationAngle(float value)
    {
        // Wraps the angle into [0, 360): -30 becomes 330, 720 becomes 0, and 360 becomes 0. The
        // loops run once per 360 degrees of distance. NaN passes through both loops unchanged.
        this.rotationAngle = value;

        for (; this.rotationAngle < 0; )
        {
            this.rotationAngle += 360;
        }

        for (; this.rotationAngle >= 360; )
        {
            this.rotationAngle -= 360;
        }
    }

    private int autoSizeMode = BarcodeDefaults.DEFAULT_AUTO_SIZE_MODE;

    /**
     * Gets a value that specifies the autosize mode for barcode.
     */
    public int getAutoSizeMode()
    {
        return this.autoSizeMode;
    }

    /**
     * Sets a value that specifies the autosize mode for barcode.
     */
    public void setAutoSizeMode(int value)
    {
        this.autoSizeMode = value;
    }

    private final Unit barCodeWidth = BarcodeDefaults.getZeroUnit();

    /**
     * Gets the barcode width.
     */
    public Unit getBarCodeWidth()
    {
        return this.barCodeWidth;
    }

    private final Unit barCodeHeight = BarcodeDefaults.getOffsetUnit();

    /**
     * Gets the barcode height.
     */
    public Unit getBarCodeHeight()
    {
        return this.barCodeHeight;
    }

    private final CodeTextStyle codeTextStyle = BarcodeDefaults.getDefaultCodeTextStyle();

    /**
     * Gets the properties of the barcode code text.
     */
    public CodeTextStyle getCodeTextStyle()
    {
        return this.codeTextStyle;
    }

    private boolean throwExceptionWhenCodeTextIncorrect = false;

    /**
     * Gets a value that specifies whether to throw an exception in case of CodeText is submitted in incorrect format.
     * Default value is false.
     */
    public boolean getThrowExceptionWhenCodeTextIncorrect()
    {
        return this.throwExceptionWhenCodeTextIncorrect;
    }

    /**
     * Sets a value that specifies whether to throw an exception in case of CodeText is submitted in incorrect format.
     * Default value is false.
     */
    public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
    {
        this.throwExceptionWhenCodeTextIncorrect = value;
    }

    private int australianPostEncodingTable = 2;

    /**
     * Gets the table of a one byte character (Z) translation to 4-bit nibble. Default is 2.
     */
    public int getAustralianPostEncodingTable()
    {
        return this.australianPostEncodingTable;
    }

    /**
     * Sets the table of a one byte character (Z) translation to 4-bit nibble. Default is 2.
     */
    public void setAustralianPostEncodingTable(int value)
    {
        this.australianPostEncodingTable = value;
    }

    /**
     * Gets a value that specifies whether escape sequences in the code text are interpreted.
     */
    public boolean getEnableEscape()
    {
        return this.enableEscape;
    }

    /**
     * Sets a value that specifies whether escape sequences in the code text are interpreted.
     */
    public void setEnableEscape(boolean value)
    {
        this.enableEscape = value;
    }

    /**
     * This flag is true except while a render or layout call is running. Those calls turn it off
     * so that size changes made during layout do not trip checkNearestMode or checkNoneMode. Each
     * call restores it in finally.
     */
    private boolean validationEnabled = true;

    private final Unit postalShortBarHeight = BarcodeDefaults.getFiveUnit();

    /**
     * Gets the postal short bar height in specified UoM (unit of measure) for Postal Codes specifically.
     */
    public Unit getPostalShortBarHeight()
    {
        return this.postalShortBarHeight;
    }

    /**
     * Gets amount of data cells to mask.
     */
    public int getDotCodeMask()
    {
        return this.dotCodeMask;
    }

    /**
     * Sets amount of data cells to mask.
     */
    public void setDotCodeMask(int value)
    {
        this.dotCodeMask = value;
    }

    /**
     * Gets a value that specifies the MaxiCode encoding mode.
     */
    public int getMaxiCodeEncodeMode()
    {
        return this.maxiCodeEncodeMode;
    }

    /**
     * Sets a value that specifies the MaxiCode encoding mode.
     */
    public void setMaxiCodeEncodeMode(int value)
    {
        this.maxiCodeEncodeMode = value;
    }

    private BaseBarcodePreset encodeStrategy;

    /**
     * Generates the specific barcode by the given parameters.
     */
    public BarCodeGenerator(BaseEncodeType type)
    {
        // Every property object must exist before initialize runs, because initialize writes
        // defaults through these getters. Moving initialize above them would dereference null.
        this.d2 = new D2Properties();
        this.itf = new ITFProperties();
        this.qr = new QRProperties();
        this.dataMatrix = new DataMatrixProperties();
        this.aztec = new AztecProperties();
        this.pdf417 = new Pdf417Properties();
        this.codabar = new CodabarProperties();
        this.supplement = new SupplementProperties();
        this.border = new BorderProperties();
        this.checksum = new ChecksumProperties();

        initialize(type);
    }

    /**
     * Generates the specific barcode by the given parameters.
     */
    public BarCodeGenerator(BaseEncodeType type, String codeText)
    {
        // Full initialization finishes first. Null or empty code text then throws from a fully
        // built object.
        this(type);

        setCodeText(codeText);
    }

    /**
     * Initialize object with default values.
     */
    private void initialize(BaseEncodeType encodeType)
    {
        // The field is set first so getEncodeType already returns the new type when the strategy
        // and preset receive this generator. A null type fails here with NullPointerException.
        applyEncodeType(encodeType);

        //D2Properties
        getD2().setAspectRatio(1);
        getD2().setColumns(0);
        getD2().setRows(0);
        getD2().setCodeTextEncoding(TextEncoding.forSettings(BarcodeDefaults.getDefaultSettings()));
        //ITFProperties
        getITF().setBorderThickness(BarcodeDefaults.getMinusOneUnit());
        getITF().setBorderType(2);
        //QRProperties
        getQR().setEncodeMode(0);
        getQR().setEncodeType(1);
        getQR().setErrorLevel(0);
        getQR().setVersion(0);
        getQR().setECIEncoding(26);
        //DataMatrixProperties
        getDataMatrix().setEcc(0);
        getDataMatrix().setEncodeMode(0);
        //AztecProperties
        getAztec().setSymbolMode(0);
        // 23 lies inside the 5 to 95 range that AztecProperties enforces, so it is stored as
        // given.
        getAztec().setErrorLevel(23);
        //Pdf417Properties
        getPdf417().setCompactionMode(0);
        getPdf417().setErrorLevel(0);
        getPdf417().setTruncate(false);
        getPdf417().setMacroFileID(-1);
        getPdf417().setMacroSegmentID(0);
        getPdf417().setMacroSegmentsCount(0);
        //CodabarProperties
        getCodabar().setChecksumMode(1);
        getCodabar().setStartSymbol((short) 65);
        getCodabar().setStopSymbol((short) 65);
        //SupplementProperties
        getSupplement().setData("");
        getSupplement().setSpace(BarcodeDefaults.getFourUnit());
        //BorderProperties
        getBorder().setVisible(false);
        getBorder().setWidth(BarcodeDefaults.getBarUnit());
        getBorder().setDashStyle(0);
        getBorder().setColor(Color.BLACK);
        //Enable escape
        setEnableEscape(false);
        setDotCodeMask(-1);
        // MaxiCode mode 4 is used by default
        setMaxiCodeEncodeMode(4);
        //create strategy
        this.encodeStrategy = SymbologyFactory.createSymbology(encodeType);
        this.encodeStrategy.applyDefaults(this);
        BaseBarcodePreset.applyPreset(this, encodeType);

        // A bar height change also reapplies the symbology's postal short bar height.
        getBarHeight().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                notifyBarHeightChanged(propertyName);
            }
        });
        getBarHeight().setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkBarHeight(value);
            }
        });
        getXDimension().setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkXDimension(value);
            }
        });
        getBarCodeWidth().setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkBarCodeWidth(value);
            }
        });
        getBarCodeHeight().setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkBarCodeHeight(value);
            }
        });
        getPostalShortBarHeight().setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkPostalShortBarHeight(value);
            }
        });
        getPostalShortBarHeight().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                validatePostalShortBarHeight(propertyName);
            }
        });

        getXDimension().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onXDimensionChanged(propertyName);
            }
        });
        getMargins().getLeft().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onMarginsLeftChanged(propertyName);
            }
        });
        getMargins().getTop().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onMarginsTopChanged(propertyName);
            }
        });
        getMargins().getRight().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onMarginsRightChanged(propertyName);
            }
        });
        getMargins().getBottom().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onMarginsBottomChanged(propertyName);
            }
        });
        getD2().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onDisplayTextChanged(propertyName);
            }
        });
        // Width and height changes are checked against None mode, not Nearest mode.
        getBarCodeWidth().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onBarCodeWidthChanged(propertyName);
            }
        });
        getBarCodeHeight().subscribe(new DeferredAction()
        {
            @Override
            public void execute(String propertyName)
            {
                onBarCodeHeightChanged(propertyName);
            }
        });
    }

    /**
     * The Nearest-mode check runs before the postal short bar height is reapplied. In Nearest
     * mode, with validation on, the reapply step is never reached.
     */
    private void notifyBarHeightChanged(String propertyName)
    {
        onBarHeightChanged(propertyName);
        encodeStrategy.applyPostalShortBarHeight(this);
    }

    /**
     * The field is not cleared, and it stays null until the first render or layout call.
     */
    private void disposeRenderer()
    {
        if (renderer != null)
        {
            renderer.dispose();
        }
    }

    @Override
    public void dispose()
    {
        disposeRenderer();
    }

    /**
     * Recalculates layout-related values.
     */
    public void recalculateValues()
    {
        try
        {
            // Validation is suspended for the whole layout. The finally block turns it back on
            // even when layout throws.
            this.validationEnabled = false;
            createRenderer();
            renderer.calculateLayout();
        }
        catch (IllegalArgumentException e)
        {
            // A too-small size under Nearest or Interpolation is reported as BarCodeException.
            // Under None the original IllegalArgumentException propagates unchanged.
            if (getAutoSizeMode() == AutoSizeMode.Nearest || getAutoSizeMode() == AutoSizeMode.Interpolation)
            {
                throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            this.validationEnabled = true;
        }
    }

    /**
     * Generates barcode image
     */
    public Bitmap generateBarCodeImage()
    {
        try
        {
            // This follows the same pattern as recalculateValues. A fresh renderer is built from
            // the current settings on every call.
            this.validationEnabled = false;
            createRenderer();
            return new BitmapRenderer(renderer).render();
        }
        catch (IllegalArgumentException e)
        {
            if (getAutoSizeMode() == AutoSizeMode.Nearest || getAutoSizeMode() == AutoSizeMode.Interpolation)
            {
                throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            this.validationEnabled = true;
        }

    }

    /**
     * Saves barcode image into the stream in specified image format.
     */
    public void save(OutputStream stream, int format) throws IOException
    {
        // generateBarCodeImage builds its own renderer again and disposes this one.
        try
        {
            this.validationEnabled = false;
            createRenderer();
            BarCodeImageWriter.write(generateBarCodeImage(), format, stream);
        }
        catch (ArgumentException e)
        {
            // Here only ArgumentException is caught and only Nearest is mapped to
            // BarCodeException. Every other exception propagates as thrown.
            if (getAutoSizeMode() == AutoSizeMode.Nearest)
            {
                throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            this.validationEnabled = true;
        }
    }

    /**
     * Saves barcode image into the file in specified image format.
     */
    public void save(String filename, int format) throws IOException
    {
        // FileOutputStream creates or truncates the file before encoding, so a failed save leaves
        // that file behind. The stream is closed in every case.
        OutputStream stream = new FileOutputStream(filename);
        try
        {
            save(stream, format);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * Saves barcode image into the file
     */
    public void save(String filename) throws IOException
    {
        // The image format is chosen from the file extension alone.
        save(filename, BarCodeFileSaver.getImageFormat(FilePathUtils.getExtension(filename)));
    }

    /**
     * Gets a value indicating whether generator is used in design mode.
     */
    public boolean isDesignMode()
    {
        return this.designMode;
    }

    /**
     * Sets a value indicating whether generator is used in design mode.
     * @ignore
     */
    void setDesignMode(boolean value)
    {
        this.designMode = value;
    }

    private BarCodeLayout renderer;

    /**
     * Any previous renderer is disposed before it is replaced, so only the latest layout holds
     * resources.
     */
    private void createRenderer()
    {
        if (renderer != null)
        {
            renderer.dispose();
        }
        renderer = EncoderFactory.createEncoder(getEncodeType(), this);
    }

    @SuppressWarnings("unused")
    private void onResolutionChanged(String propertyName)
    {
        // Every Unit owned by this generator that should follow the DPI must be listed here. A
        // Unit left out keeps its pixel size from the old resolution.
        this.barHeight.updateDpi(getResolution());
        this.xDimension.updateDpi(getResolution());

        this.codeTextStyle.getSpace().updateDpi(getResolution());
        this.codeTextStyle.getFont().getSize().updateDpi(getResolution());
        this.captionAbove.getSpace().updateDpi(getResolution());
        this.captionAbove.getFont().getSize().updateDpi(getResolution());
        this.captionBelow.getSpace().updateDpi(getResolution());
        this.captionBelow.getFont().getSize().updateDpi(getResolution());

        this.margins.getLeft().updateDpi(getResolution());
        this.margins.getTop().updateDpi(getResolution());
        this.margins.getRight().updateDpi(getResolution());
        this.margins.getBottom().updateDpi(getResolution());

        this.itf.getBorderThickness().updateDpi(getResolution());

        this.supplement.getSpace().updateDpi(getResolution());
        this.border.getWidth().updateDpi(getResolution());

        this.barCodeWidth.updateDpi(getResolution());
        this.barCodeHeight.updateDpi(getResolution());
        this.postalShortBarHeight.updateDpi(getResolution());
    }

    /**
     * Validators never return false. An invalid value surfaces as the exception thrown by
     * ArgumentValidator.
     */
    @SuppressWarnings("unused")
    private boolean checkBarHeight(float value)
    {
        ArgumentValidator.requirePositive(value, "BarHeight");
        return true;
    }

    @SuppressWarnings("unused")
    private boolean checkXDimension(float value)
    {
        ArgumentValidator.requirePositive(value, "XDimension");
        return true;
    }

    @SuppressWarnings("unused")
    private boolean checkBarCodeWidth(float value)
    {
        ArgumentValidator.requirePositive(value, "BarCodeWidth");
        return true;
    }

    @SuppressWarnings("unused")
    private boolean checkBarCodeHeight(float value)
    {
        ArgumentValidator.requirePositive(value, "BarCodeHeight");
        return true;
    }

    @SuppressWarnings("unused")
    private boolean checkPostalShortBarHeight(float value)
    {
        ArgumentValidator.requirePositive(value, "PostalShortBarHeight");
        return true;
    }

    @SuppressWarnings("unused")
    private void validatePostalShortBarHeight(String propertyName)
    {
        // The Nearest-mode check runs first, so in Nearest mode its error is thrown before the
        // range is tested.
        onPostalShortBarHeightChanged(propertyName);

        // The short bar must lie strictly between BarHeight/(29/13), about 44.8%, and
        // BarHeight/(42/37), about 88.1%, with 1e-05 px of tolerance. For BarHeight 58 px, 26 px
        // passes and 51.1 px is rejected. This range check runs even while validationEnabled is
        // false.
        if ((getPostalShortBarHeight().getPixels() <= (getBarHeight().getPixels() / 2.230769230769231) - 1e-05) ||
                (getPostalShortBarHeight().getPixels() >= (getBarHeight().getPixels() / 1.135135135135135) + 1e-05))
        {
            throw new ArgumentException(StringHelper.format("The PostalShortBarHeight parameter value cannot less than near half of BarHeight or more than 88% of the height of BarHeight.", new Object[0]));
        }
    }

    @SuppressWarnings("unused")
    private void onXDimensionChanged(String propertyName)
    {
        checkNearestMode("XDimension");
    }

    @SuppressWarnings("unused")
    private void onBarHeightChanged(String propertyName)
    {
        checkNearestMode("BarHeight");
    }

    @SuppressWarnings("unused")
    private void onPostalShortBarHeightChanged(String propertyName)
    {
        checkNearestMode("PostalShortBarHeight");
    }

    @SuppressWarnings("unused")
    private void onMarginsLeftChanged(String propertyName)
    {
        checkNearestMode("Margins.Left");
    }

    @SuppressWarnings("unused")
    private void onMarginsTopChanged(String propertyName)
    {
        checkNearestMode("Margins.Top");
    }

    @SuppressWarnings("unused")
    private void onMarginsRightChanged(String propertyName)
    {
        checkNearestMode("Margins.Right");
    }

    @SuppressWarnings("unused")
    private void onMarginsBottomChanged(String propertyName)
    {
        checkNearestMode("Margins.Bottom");
    }

    /**
     * Unlike the other handlers, this one reports whatever property name D2 passes in.
     */
    @SuppressWarnings("unused")
    private void onDisplayTextChanged(String propertyName)
    {
        checkNearestMode(propertyName);
    }

    @SuppressWarnings("unused")
    private void onBarCodeWidthChanged(String propertyName)
    {
        checkNoneMode("BarCodeWidth");
    }

    @SuppressWarnings("unused")
    private void onBarCodeHeightChanged(String propertyName)
    {
        checkNoneMode("BarCodeHeight");
    }

    /**
     * The check is skipped while rendering. Only Nearest forbids manual changes; Interpolation and
     * None allow them.
     */
    private void checkNearestMode(String propertyName)
    {
        if (!this.validationEnabled)
        {
            return;
        }
        if (getAutoSizeMode() == AutoSizeMode.Nearest)
        {
            throw new BarCodeException(StringHelper.format("The {0} can't be specified when AutoSizeMode is set to Nearest.", new Object[]{propertyName}));
        }
    }

    /**
     * Width and height are only meaningful when autosizing is on, so None rejects manual changes
     * to them.
     */
    private void checkNoneMode(String propertyName)
    {
        if (!this.validationEnabled)
        {
            return;
        }
        if (getAutoSizeMode() == AutoSizeMode.None)
        {
            throw new BarCodeException(StringHelper.format("The {0} can't be specified when AutoSizeMode is set to None.", new Object[]{propertyName}));
        }
    }

    /**
     * @ignore
     */
    public boolean verifyState(int state, String[] watermark)
    {
        return checkState(state, watermark);
    }

    /**
     * For state 1 either the status check or the license check is enough. For any other state,
     * both checks must pass.
     */
    private boolean checkState(int state, String[] watermark)
    {
        if (state == 1)
        {
            return verifyWatermark(state, watermark) || LicenseManager.getLicenseState() == 1;
        }
        return verifyWatermark(state, watermark) && LicenseManager.getLicenseState() == 0;
    }

    /**
     * Writes decoded text into watermark[0], so callers must pass an array of length at least one.
     * The result only reports whether the license status equals state.
     */
    private boolean verifyWatermark(int state, String[] watermark)
    {
        watermark[0] = xorDecode(encodedWatermark);
        byte[] key = null;
        if (state == 0)
        {
            watermark[0] = xorDecode(key != null && key.length != 0 ? key : encodedWatermark);
        }
        return LicenseManager.getLicenseState() == state;
    }

    private static final byte[] encodedWatermark = new byte[]{
            48, 34, 33, 62, 34, 52, 95, 51, 48, 35, 50, 62, 53, 52,
            81, 52, 39, 48, 61, 36, 48, 37, 56, 62, 63, 81, 39, 52,
            35, 34, 56, 62, 63
    };
    private static final byte xorKey = 113;

    /**
     * XORs each byte with xorKey and then decodes the result with the default text encoding. An
     * empty array yields an empty string.
     */
    private static String xorDecode(byte[] data)
    {
        byte[] decoded = new byte[data.length];
        for (int i = 0; i < data.length; ++i)
        {
            decoded[i] = (byte) (data[i] ^ xorKey);
        }
        return TextEncoding.getDefault().decode(decoded, 0, data.length);
    }

    /**
     * @ignore
     */
    void setDesignModeQuietly(boolean value)
    {
        this.designMode = value;
    }
}
