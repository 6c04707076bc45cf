/*
 * Wraps a 32-bit ARGB colour value and maps numeric colour codes to shared colour objects.
 * fromCode turns a code into a theme colour from ThemeColor or into a cached ArgbColor, and
 * returns null for any code it does not list. black() and transparent() hand out cached values of
 * the same kind. Each cache is a static field, filled on first request and reused afterwards.
 * Callers therefore share one mutable object, so writing its public argb field changes the colour
 * for every holder.
 */
package fr.pcsoft.wdjava.ui.color;

public class ArgbColor implements ColorValue
{
	/**
	 * BLACK is a separate object from the one black() caches, so the two differ by reference
	 * although both hold opaque black.
	 */
	public static final ArgbColor	BLACK			= new ArgbColor(0xFF000000);

	private static ArgbColor		blackCache		= null;
	private static ArgbColor		whiteCache		= null;
	private static ArgbColor		redCache		= null;
	private static ArgbColor		greenCache		= null;
	private static ArgbColor		blueCache		= null;
	private static ArgbColor		yellowCache		= null;
	private static ArgbColor		magentaCache	= null;
	private static ArgbColor		cyanCache		= null;
	private static ArgbColor		maroonCache		= null;
	private static ArgbColor		silverCache		= null;
	private static ArgbColor		grayCache		= null;
	private static ArgbColor		oliveCache		= null;
	private static ArgbColor		navyCache		= null;
	private static ArgbColor		transparentCache	= null;

	/**
	 * Alpha sits in bits 24 to 31, red in 16 to 23, green in 8 to 15 and blue in 0 to 7; the
	 * default is opaque black.
	 */
	public int						argb			= 0xFF000000;

	public ArgbColor( int __red, int __green, int __blue )
	{
		super();
		// Each channel is masked to its low 8 bits, so out-of-range input wraps instead of
		// spilling into a neighbouring channel, and alpha is forced to 255; for example (300, 0,
		// 0) keeps 300 & 0xFF = 44 as red, giving 0xFF2C0000.
		argb = 0xFF000000 | ( ( __red & 0xFF ) << 16 ) | ( ( __green & 0xFF ) << 8 ) | ( ( __blue & 0xFF ) << 0 );
	}

	public ArgbColor( int __argb )
	{
		super();
		// The value is stored as given, so a value whose alpha bits are 0 stays fully transparent.
		argb = __argb;
	}

	/**
	 * Les codes simples sont au format BGR ; les codes 0xF... désignent des couleurs du thème.
	 */
	public final static ArgbColor fromCode( int __code )
	{
		ArgbColor couleur = null;
		// A code with no case leaves couleur null, so callers must handle a null result; codes
		// whose top byte is 0xF1 to 0xF7 are passed on to ThemeColor, and 0xFF000001 returns the
		// static BLACK rather than the black() cache.
		switch( __code )
		{
			case 0xF1000000:
				couleur = ThemeColor.paper();
				break;
			case 0xF1800000:
				couleur = ThemeColor.paper();
				break;
			case 0xF2000000:
				couleur = ThemeColor.buttonFace();
				break;
			case 0xF3000000:
				couleur = ThemeColor.mediumGray();
				break;
			case 0xF3800000:
				couleur = ThemeColor.dimGray();
				break;
			case 0xF4000000:
				couleur = ThemeColor.ink();
				break;
			case 0xF4800000:
				couleur = ThemeColor.windowColor();
				break;
			case 0xF5000000:
				couleur = ThemeColor.titleBlue();
				break;
			case 0xF5800000:
				couleur = ThemeColor.backgroundColor();
				break;
			case 0xF6000000:
				couleur = ThemeColor.ink();
				break;
			case 0xF6800000:
				couleur = ThemeColor.buttonFace();
				break;
			case 0xF7000000:
				couleur = ThemeColor.textColor();
				break;
			case 0xF7000001:
				couleur = ThemeColor.faceColor();
				break;
			case 0xFF000001:
				couleur = ArgbColor.BLACK;
				break;
			case 0xFFFFFFFF: // transparent
				couleur = ArgbColor.transparent();
				break;
			case 0x00000000: // black
				couleur = ArgbColor.black();
				break;
			// Plain codes carry red in the low byte, so 0x000000FF becomes ARGB 0xFFFF0000; each
			// colour is built once and kept in its static field.
			case 0x000000FF: // red
				if( redCache == null )
				{
					redCache = new ArgbColor( 0xFFFF0000 );
				}
				couleur = redCache;
				break;
			case 0x0000FF00: // green
				if( greenCache == null )
				{
					greenCache = new ArgbColor( 0xFF00FF00 );
				}
				couleur = greenCache;
				break;
			case 0x0000FFFF: // yellow
				if( yellowCache == null )
				{
					yellowCache = new ArgbColor( 0xFFFFFF00 );
				}
				couleur = yellowCache;
				break;
			case 0x00808080: // gray
				if( grayCache == null )
				{
					// The three-channel constructor supplies alpha 255, so this holds 0xFF808080.
					grayCache = new ArgbColor( 128, 128, 128 );
				}
				couleur = grayCache;
				break;
			case 0x00C0C0C0: // silver
				if( silverCache == null )
				{
					silverCache = new ArgbColor( 192, 192, 192 );
				}
				couleur = silverCache;
				break;
			case 0x00FF0000: // blue
				if( blueCache == null )
				{
					blueCache = new ArgbColor( 0xFF0000FF );
				}
				couleur = blueCache;
				break;
			case 0x00FF00FF: // magenta
				if( magentaCache == null )
				{
					magentaCache = new ArgbColor( 0xFFFF00FF );
				}
				couleur = magentaCache;
				break;
			case 0x00FFFF00: // cyan
				if( cyanCache == null )
				{
					cyanCache = new ArgbColor( 0xFF00FFFF );
				}
				couleur = cyanCache;
				break;
			case 0x00FFFFFF: // white
				if( whiteCache == null )
				{
					whiteCache = new ArgbColor( 0xFFFFFFFF );
				}
				couleur = whiteCache;
				break;
		}
		return couleur;
	}

	public final static ArgbColor black()
	{
		if( blackCache == null )
		{
			blackCache = new ArgbColor( 0xFF000000 );
		}
		return blackCache;
	}

	public final static ArgbColor transparent()
	{
		if( transparentCache == null )
		{
			transparentCache = new ArgbColor( 0x00000000 );
		}
		return transparentCache;
	}

	@Override
	public int hashCode()
	{
		// The hash is the raw ARGB value, so colours with equal values hash alike.
		return argb;
	}

	@Override
	public final int getArgb()
	{
		return argb;
	}

	@Override
	public final int getBgr()
	{
		// Computed from argb on each call, so it follows any later write to the field.
		return Colors.swapRedBlue( argb );
	}
}
