package fr.pcsoft.wdjava.ui.svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.file.PathUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/**
 * Chargeur de fichier SVG.
 */
public final class SvgLoader implements TreeNode {

	static final String[] messages = {decodeChars(toCharArray("")),
			decodeChars(toCharArray("")),
			decodeChars(toCharArray("")),
			decodeChars(toCharArray("")),
			decodeChars(toCharArray("")),
			decodeChars(toCharArray("")),
			decodeChars(toCharArray(""))};

	/**
	 * Racine SVG.
	 */
	SvgRoot root = null;

	/**
	 * Identifiant SVG associé.
	 */
	String id = null;

	/**
	 * href associée.
	 */
	String href = null;

	/**
	 * clé associée.
	 */
	String cacheKey = null;

	SvgLoader() {
	}

	/**
	 * Création d'un Bitmap à partir d'un SvgLoader.
	 *
	 * @param svgLoader le SvgLoader.
	 * @param width     la largeur souhaitée.
	 * @param height    la hauteur souhaitée.
	 * @return le Bitmap associé.
	 */
	public final static Bitmap renderBitmap(SvgLoader svgLoader, int width, int height) {
		return svgLoader != null ? SvgRenderer.toBitmap(svgLoader, width, height) : null;
	}

	/**
	 * Chargement d'un Bitmap à partir d'un SVG désigné par son nom (ressource ou fichier).
	 *
	 * @param path   le chemin du fichier SVG.
	 * @param width  la largeur souhaitée.
	 * @param height la hauteur souhaitée.
	 * @return le Bitmap associé.
	 */
	public final static Bitmap loadBitmap(String path, int width, int height) {
		Bitmap result;
		SvgLoader svgLoader = loadByName(path);
		if(svgLoader != null) {
			try {
				result = renderBitmap(svgLoader, width, height);
			} finally {
				svgLoader.reset();
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Chargement d'un Drawable à partir d'un SVG situé dans les ressources.
	 *
	 * @param resourceId id de la ressource SVG.
	 * @return le Drawable associé.
	 */
	public final static SvgDrawable loadDrawable(int resourceId) {
		SvgDrawable result;
		SvgLoader svgLoader = openResource(resourceId);
		if(svgLoader != null) {
			try {
				result = toDrawable(svgLoader);
			} finally {
				svgLoader.reset();
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Chargement d'un Drawable à partir d'un SvgLoader déjà chargé.
	 *
	 * @param svgLoader le SvgLoader déjà chargé.
	 * @return le Drawable associé.
	 */
	public final static SvgDrawable loadDrawableFrom(SvgLoader svgLoader) {
		return toDrawable(svgLoader);
	}

	/**
	 * Chargement d'un Drawable à partir des données SVG dans un tableau d'octets.
	 *
	 * @param data les données SVG.
	 * @return le Drawable associé.
	 */
	public final static SvgDrawable loadDrawableBytes(byte[] data) {
		SvgDrawable result;
		SvgLoader svgLoader = parseStream(new ByteArrayInputStream(data), 0);
		if(svgLoader != null) {
			try {
				result = toDrawable(svgLoader);
			} finally {
				svgLoader.reset();
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Lecture d'un fichier SVG à partit de son chemin complet.
	 *
	 * @param file le fichier SVG.
	 * @return le SvgLoader associé.
	 */
	private static SvgLoader parseFile(File file) {
		SvgLoader result;
		try {
			result = parseStream(new BufferedInputStream(new FileInputStream(file)), 0);
		} catch(FileNotFoundException e) {
			DebugLog.logError(messages[5], e);
			result = null;
		}
		return result;
	}

	/**
	 * Lecture d'un SVG dans un flux pouvant être par exemple une ressource R.raw.
	 *
	 * @param inputStream le flux SVG.
	 * @param options     les options de lecture.
	 * @return le SvgLoader associé.
	 */
	public final static SvgLoader parseStream(InputStream inputStream, int options) {
		SvgLoader result = null;
		SvgParser xmlReader = new SvgParser();
		try {
			result = xmlReader.parse(inputStream, options);
		} catch(DrawException e) {
			DebugLog.logError(messages[4], e);
		} finally {
			xmlReader.release();
		}
		return result;
	}

	/**
	 * Chargement d'un SvgLoader à partir du nom du fichier où il est stocké.
	 * Le fichier peut être une ressource ou un fichier simple.
	 *
	 * @param name le nom du fichier SVG.
	 * @return le SvgLoader associé.
	 */
	public final static SvgLoader loadByName(String name) {
		SvgLoader result;
		// Recherche dans les ressources
		int resId = ResourceLoader.getResourceId(name);
		if(resId > 0) {
			result = openResource(resId);
		} else {
			// recherche en tant que fichier dans le répertoire
			result = parseFile(PathUtils.toAbsoluteFile(name));
		}
		return result;
	}

	private PaintableShape findElement(ParentNode parent, String id) {
		ParentNode node = parent == null ? this.root : parent;
		PaintableShape baseElement = (PaintableShape) node;

		if(!id.equals(baseElement.id)) {
			List<BaseNode> children = node.getChildren();
			boolean found = false;
			for(BaseNode child : children) {
				if(child instanceof PaintableShape) {
					baseElement = (PaintableShape) child;
					if(id.equals(baseElement.id)) {
						found = true;
						break;
					}
					if(baseElement instanceof ParentNode) {
						baseElement = findElement((ParentNode) baseElement, id);
						if(baseElement != null) {
							found = true;
							break;
						}
					}
				}
			}
			if(!found) {
				baseElement = null;
			}
		}
		return baseElement;
	}

	/**
	 * @see fr.pcsoft.wdjava.ui.svg.TreeNode#getDocument()
	 */
	@Override
	public final SvgLoader getDocument() {
		return this;
	}

	/**
	 * @see TreeNode#getParent()
	 */
	@Override
	public final TreeNode getParent() {
		return null;
	}

	/**
	 * Recherche d'un élément à partir d'une référence dont le premier caractère est ignoré.
	 *
	 * @param id la référence de l'élément.
	 * @return l'élément trouvé ou null.
	 */
	final BaseNode findById(String id) {
		BaseNode result = null;
		if(id != null && id.length() > 1 && id.startsWith("")) {
			result = findElement(null, id.substring(1));
		}
		return result;
	}

	/**
	 * Méthode de décodage (utilisée uniquement pour les chaines)
	 *
	 * @param chars les caractères de la chaine.
	 * @return la chaine en clair.
	 */
	private static String decodeChars(char[] chars) {
		for(int i = 0, len = chars.length; len > i; i++) {
			int n;
			switch(i % 5) {
				case 0:
					n = 65;
					break;
				case 1:
					n = 71;
					break;
				case 2:
					n = 52;
					break;
				case 3:
					n = 38;
					break;
				default:
					n = 36;
					break;
			}
			chars[i] ^= n;
		}
		return new String(chars).intern();
	}

	/**
	 * Application du décodage pour les chaines.
	 *
	 * @param value la valeur de la chaine à décoder.
	 * @return le tableau de caractères à utiliser au décodage.
	 */
	private static char[] toCharArray(String value) {
		char[] chars = value.toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 36;
		}
		return chars;
	}

	/**
	 * Réinitialisation du contenu de l'instance élément.
	 */
	private void reset() {
		if(this.root != null) {
			this.root.reset();
			this.root = null;
		}
		this.id = null;
		this.href = null;
		this.cacheKey = null;
	}

	/**
	 * Transformation en Drawable.
	 *
	 * @param svgLoader le SvgLoader.
	 * @return le Drawable associé.
	 */
	private static SvgDrawable toDrawable(SvgLoader svgLoader) {
		SvgDrawable result;
		if(svgLoader != null) {
			Picture svgPicture = SvgRenderer.toPicture(svgLoader);
			result = new SvgDrawable(svgPicture);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Lecture d'un SVG à partir d'une ressource R.raw.
	 *
	 * @param id id de la ressource SVG.
	 * @return le SvgLoader associé ou null si la ressource est introuvable.
	 */
	private static SvgLoader openResource(int id) {
		SvgLoader result = null;
		try {
			result = parseStream(WDAppManager.getResources().openRawResource(id), 0);
		} catch(Resources.NotFoundException e) {
			DebugLog.logError(messages[3], e);
		}
		return result;
	}

	/**
	 * Calcul des dimensions du SVG à partir de ses attributs.
	 *
	 * @param dpi la valeur DPI à utiliser pour les conversion en pixels.
	 * @return les dimensions du rectangle représentant le SVG. null si aucune trouvée.
	 */
	private RectF computeBounds(float dpi) {
		RectF result = null;
		if(this.root != null) {
			Length width = this.root.width;
			Length height = this.root.height;
			RectF viewBox = this.root.viewBox;
			if(width != null) {
				float w;
				if(width.unit == LengthUnit.PERCENT && viewBox != null) {
					w = width.value * viewBox.width() / 100;
				} else {
					w = width.toPixels(dpi);
				}
				float h;
				if(height != null) {
					if(height.unit == LengthUnit.PERCENT && viewBox != null) {
						h = height.value * viewBox.height() / 100;
					} else {
						h = height.toPixels(dpi);
					}
				} else if(viewBox != null) {
					h = viewBox.height() * w / viewBox.width();
				} else {
					h = w;
				}
				result = new RectF(0, 0, w, h);
			} else if(viewBox != null) {
				result = viewBox;
			}
		}
		return result;
	}

	/**
	 * Accesseur des dimensions du SVG pour un écran de densité donnée.
	 *
	 * @param dpi la valeur DPI de l'écran durant le rendu.
	 * @return les dimensions du rectangle du SVG. Ne peut jamais être null.
	 */
	public final RectF getBounds(float dpi) {
		RectF rect = null;
		if(this.root != null) {
			rect = this.root.viewBox;
			if(rect == null) {
				rect = computeBounds(dpi);
				if(rect == null) {
					rect = new RectF(0, 0, 512, 512);
				}
			}
		} else {
			rect = new RectF(0, 0, 0, 0);
		}
		return rect;
	}
}
