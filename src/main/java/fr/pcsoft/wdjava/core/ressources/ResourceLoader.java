package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exceptions.SourceException;
import fr.pcsoft.wdjava.core.support.MultiValueMap;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.device.storage.SDCardInfo;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.file.ResourceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Classe utilitaire de gestion des ressources/fichiers de l'application.
 *
 */
public final class ResourceLoader
{
	public static final String resourcePrefix;
	public static final String assetsPrefix;
	public static final String drawablePrefix;
	private static final String rawPrefix;
	public static final String configPrefix;
	public static final String resourceUriPrefix;
	private static final String externalPrefix;
	private static final String appDirPrefix;
	public static final String fontPrefix;
	public static final String variantMarker;
	public static final String fileSuffix;
	private static final String cachePrefix;
	public static final String typefaceSuffix;
	public static final String rawTypeName;
	public static final String drawableTypeName;
	public static final String stringTypeName;
	
	private final static String[] resourceNames = new String[] {
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars("")),
		decodeString(toXoredChars(""))
	};
	
	/**
	 * Cette méthode décode le tableau de caractères spécifié (XOR avec une clef cyclique de 5 valeurs).<br>
	 * @param source Tableau de caractères à décoder
	 * @return La chaîne décodée (internée)
	 */
	private static String decodeString(char[] source)
	{
		int len = source.length;
		for(char key = 0, i = 0 ; len > i ; i++, key++)
		{
			source[i] ^= ((key % 5)==0?48:(key % 5)==1?89:(key % 5)==2?78:(key % 5)==3?23:8);
		}
		return new String(source).intern();
	}
	
	/**
	 * Cette méthode convertit la chaîne spécifiée en tableau de caractères.<br>
	 * Pour une chaîne de moins de 2 caractères, le premier caractère est en plus combiné (XOR) avec 0x08.<br>
	 * Elle est utilisée conjointement avec la méthode {@link #decodeString(char[])}
	 * @param source Chaîne à convertir
	 * @return Le tableau de caractères.
	 */
	private static char[] toXoredChars(String source)
	{
		char[] chars = source.toCharArray();
		if (chars.length==1)
		{
			chars[0] ^= 0x08;
		}
		return chars;
	}

	static 
	{
		// Initialisation des données statiques de la classe (décodage)
		resourcePrefix = decodeString(toXoredChars(""));
		assetsPrefix = decodeString(toXoredChars(""));
		drawablePrefix = decodeString(toXoredChars(""));
		rawPrefix = decodeString(toXoredChars(""));
		configPrefix = decodeString(toXoredChars(""));
		resourceUriPrefix = decodeString(toXoredChars(""));
		externalPrefix = decodeString(toXoredChars(""));
		appDirPrefix = decodeString(toXoredChars(""));
		fontPrefix = decodeString(toXoredChars(""));
		variantMarker = decodeString(toXoredChars(""));
		fileSuffix = decodeString(toXoredChars(""));
		cachePrefix = decodeString(toXoredChars(""));
		typefaceSuffix = decodeString(toXoredChars(""));
		
		rawTypeName = decodeString(toXoredChars(""));
		drawableTypeName = decodeString(toXoredChars(""));
		stringTypeName = decodeString(toXoredChars(""));
	}

	/**
	 * Cette méthode permet d'obtenir l'identifiant associé à la ressource spécifiée.<br>
	 * Le préfixe de ressource et la notion de variant sont supprimés du nom avant la recherche. Si le nom
	 * ne contient pas de chemin, la recherche se fait aussi sur le seul nom de fichier des ressources enregistrées.
	 * @param resId Nom de la ressource.
	 * @return L'identifiant correspondant à la ressource spécifiée si elle a été enregistrée. -1 sinon
	 */
	public final static int getResourceId(String resId)
	{
		int result = -1;
		if (resourceIds!=null)
		{
			resId = StringUtils.normalizeName(resId.startsWith(resourceUriPrefix)?resId.substring(resourceUriPrefix.length()):resId);
			
			// On va supprimer la notion de variant associée au fichier
			int variantStart = resId.indexOf(variantMarker);
			if (variantStart>0)
			{
				int variantEnd = resId.indexOf('.',variantStart);
				if (variantEnd>0)
				{
					StringBuilder buffer = new StringBuilder(resId);
					buffer.delete(variantStart,variantEnd);
					resId = buffer.toString();
				}
			}
			
			Integer id = resourceIds.get(resId);
			if (id!=null)
			{
				result = id.intValue();
			}
			else if (resId.indexOf('/')==-1 && resId.indexOf('\\')==-1)
			{
				// Cas de de la ressource dont on a seulement précisé le nom
				Iterator<String> iterator = resourceIds.keySet().iterator();
				while(iterator.hasNext())
				{
					String key = iterator.next();
					if (PathUtils.extractPathPart(key, 12).equalsIgnoreCase(resId))
					{
						id = resourceIds.get(key);
						if (id!=null)
						{
							result = id.intValue();
							break;
						}
					}
				}
			}
		}
		return result;		
	}
	
	/**
	 * Cette méthode permet de copier (extraire) les fichiers répondant au motif spécifié
	 * dans le répertoire spécifié.<br>
	 * Le 1er paramètre permet de spécifier le motif associé aux fichiers à récupérer. Ce motif peut contenir
	 * le caractère "?" qui permet de spécifier un caractère quelconque et  le caractère "*" qui permet de
	 * spécifier un nombre indéterminé de caractères.
	 * <br>
	 * Le 2nd paramètre permet de spécifier le répertoire dans lequel seront extraits les fichiers ou le nom
	 * du fichier à créer (dans le cas où le 1er paramètre est un nom de fichier sans motif). Si ce répertoire
	 * n'existe pas, il sera créé. Si le fichier existe, il sera écrasé.
	 * @param fileName Motif définissant le ou les noms des fichiers à extraire.
	 * @param destinationPath Répertoire et éventuellement nom de fichier de destination.
	 * @return Le nombre de fichiers extraits.
	 * @throws ResourceException En cas d'erreur.
	 */
	public static final int copyResources(String fileName, String destinationPath) throws ResourceException
	{
		int resourcesCount = 0;

		boolean isPattern;
		Pattern pattern = null;
		if (fileName.indexOf('*')>=0 || fileName.indexOf('?')>=0)
		{
			// Cas du motif, on crée le motif
			isPattern = true;
			if (!fileName.equals(""))
			{
				pattern = Pattern.compile(StringUtils.wildcardToRegex(fileName,true),Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
			}
		}
		else
		{
			isPattern = false;
		}

		if (isPattern)
		{
			// Cas de l'extraction à partir d'un motif
			File pathAsFile = PathUtils.toAbsoluteFile(destinationPath);
			if ((pathAsFile.exists() && !pathAsFile.isDirectory()) || (!pathAsFile.exists() && !pathAsFile.mkdirs()))
			{
				// La destination n'est pas un répertoire ou n'a pas pu être créée
				throw new ResourceException(Messages.getFormattedMessage(resourceNames[12], destinationPath));
			}

			// On parcours la liste de toutes les ressources
			Iterator<String> iterator = resourceIds.keySet().iterator();
			while(iterator.hasNext())
			{
				String keyName = iterator.next();
				// Filtrage des noms de fichiers seuls (sans chemins)
				if (!isPlainFileName(keyName))
				{
					continue;
				}
				// Application du filtre
				if (!fileName.equals(""))
				{
					// Le pattern n'est pas vide, on applique le filtre
					if (pattern!=null && pattern.matcher(keyName).matches())
					{
						// La ressource correspond au pattern, on copie le fichier
						copyResourceFile(keyName,destinationPath,true);
					}
					else
					{
						// La ressource ne correspond pas au motif spécifié
						continue;
					}
				}
				else
				{
					// Pas de pattern, on prend tout !
					copyResourceFile(keyName,destinationPath,true);
				}
				resourcesCount++;
			}
		}
		else
		{
			copyResourceFile(fileName,destinationPath,true);
			resourcesCount = 1;
		}

		return resourcesCount;
	}
	
	/**
	 * Cette méthode permet de charger le typeface associé à la famille de fonte spécifiée via son nom d'alias
	 * et au style spécifié.<br>
	 * Si aucun typeface du style demandé n'est trouvé, le typeface de style normal (ou à défaut le premier) est renvoyé.
	 * @param aliasName String : Nom d'alias de la fonte recherchée
	 * @param style int : Style de fonte recherché parmi : {@link Typeface#NORMAL}, {@link Typeface#BOLD}, {@link Typeface#ITALIC} ou {@link Typeface#BOLD_ITALIC}
	 * @return TypeFace : Instance du typeface chargé, null si aucune fonte n'est associée à l'alias.
	 */
	public final static Typeface loadTypeface(String aliasName, int style)
	{
		Typeface typeFace = null;
		if (fontCache!=null)
		{
			aliasName = StringUtils.normalizeName(aliasName);
			List<Object> typeFaces = fontCache.valuesFor(aliasName, false);
			if (typeFaces!=null && !typeFaces.isEmpty())
			{
				List<Typeface> loadedTypeFaces = new LinkedList<Typeface>();
				boolean resolvePath = typeFaces.get(0) instanceof Typeface;
				// On doit charger les typefaces
				if (!resolvePath)
				{
					try
					{
						// On charge chaque typeface de la liste
						for(Object path : typeFaces)
						{
							loadedTypeFaces.add(Typeface.createFromAsset(WDAppManager.getAssets(), path.toString()));
						}
						
						// On supprime le contenu de la liste des fichiers stockés
						fontCache.removeValues(aliasName);
						// On vérifie qu'il y ait effectivement un chargement valide
						if (!loadedTypeFaces.isEmpty())
						{
							// On stocke les instances des typefaces associées à l'alias
							fontCache.valuesFor(aliasName,true).addAll(loadedTypeFaces);
						}
					}
					catch (Exception erreur)
					{
						DebugLog.logError(resourceNames[18],erreur);
						fontCache.removeValues(aliasName);
					}
				}
				else
				{
					loadedTypeFaces.addAll((List) typeFaces);
				}
				typeFace = !loadedTypeFaces.isEmpty()?loadedTypeFaces.get(0):null;
				for(Typeface textFace : loadedTypeFaces)
				{
					int textFaceStyle = textFace.getStyle();
					if (textFaceStyle==style)
					{
						typeFace = textFace;
						break;
					}
					if (textFaceStyle==Typeface.NORMAL)
					{
						typeFace = textFace;
					}
				}
			}
		}
		return typeFace;
	}
	
	/**
	 * Cette méthode permet de charger les données associées à la ressource brute spécifiée.<br>
	 * @param resId Nom de la ressource à charger.
	 * @param exactName true si le nom est utilisé tel quel<br>
	 * false pour lui ajouter le suffixe des ressources
	 * @return Un flux permettant l'accès aux données de la ressource ou null si aucune ressource
	 * ne possède le nom recherché
	 */
	public final static InputStream openStream(String resId, boolean exactName)
	{
		InputStream result = null;
		if (!StringUtils.isEmpty(resId))
		{
			resId = Conversions.toIdentifierName(resId);
			if (!exactName)
			{
				resId += resourceNames[2];
			}
			// On charge la ressource
			Context context = WDAppManager.getContext();
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier(resId, resourceNames[1], context.getPackageName());
			if (resourceId>0)
			{
				result = resources.openRawResource(resourceId);
			}
		}
		return result;
	}
	
	/**
	 * Cette méthode permet d'obtenir les noms des ressources enregistrées qui sont des noms de fichiers
	 * simples (sans chemin), séparés par un séparateur.
	 * @return La liste des noms de ressources disponibles.
	 */
	public final static String getResourceNames()
	{
		StringBuilder builder = new StringBuilder();
		
		Iterator<String> iterator = resourceIds.keySet().iterator();
		while(iterator.hasNext())
		{
			String keyName = iterator.next();
			// Filtrage des noms de fichiers seuls (sans chemins)
			if (isPlainFileName(keyName))
			{
				if(builder.length()>0)
				{
					builder.append(resourceNames[10]);
				}
				builder.append(keyName);
			}
		}
		return builder.toString();
	}

	/**
	 * Cette méthode enregistre l'identifiant de la ressource spécifiée et, si un fichier est indiqué,
	 * copie la ressource vers ce fichier.
	 * @param resId Nom de la ressource
	 * @param id Identifiant de la ressource
	 * @param resourceFile Fichier de destination (optionnel)
	 */
	public final static void registerResource(String resId, int id, String resourceFile)
	{
		resourceIds.put(StringUtils.normalizeName(resId),new Integer(id));
		
		if (!StringUtils.isEmpty(resourceFile))
		{
			// On copie la ressource vers le fichier
			try
			{
				copyResourceFile(resId,resourceFile,StringUtils.isEmpty(resourceFile));
			}
			catch(ResourceException e)
			{
				DebugLog.logError(resourceNames[7]+resId,e);
			}
		}
	}

	/**
	 * Cette méthode permet de tester si la chaîne de caractères correspondant au nom de la ressource
	 * spécifiée correspond à un nom de fichier simple (donc sans '/' ni '\').
	 * @param keyName Nom de la ressource à tester.
	 * @return true si c'est un nom de fichier simple, false sinon.
	 */
	private static boolean isPlainFileName(String keyName)
	{
		return keyName.indexOf('/')<0 && keyName.indexOf('\\')<0;
	}

	/**
	 * Cette méthode permet de charger les données associées à la ressource enregistrée spécifiée.
	 * @param rawResId Nom de la ressource à charger.
	 * @return Un flux permettant l'accès aux données de la ressource ou null si aucune ressource
	 * ne possède le nom recherché ou si elle n'a pas pu être ouverte
	 */
	public final static InputStream openRegisteredResource(String rawResId)
	{
		InputStream result = null;
		
		int resourceId = getResourceId(rawResId);
		if (resourceId>=0)
		{
			try
			{
				result = WDAppManager.getResources().openRawResource(resourceId);
			}
			catch(Exception e)
			{
				DebugLog.logError(resourceNames[0]+rawResId,e);
			}
		}
		return result;
	}

	/**
	 * Cette méthode permet de générer un fichier contenant les données associées à la ressource spécifiée.<br>
	 * @param resId Nom de la ressource à copier.
	 * @param fileName Nom du fichier ou du répertoire de destination.
	 * @param overwrite true pour écraser un fichier existant
	 * @throws ResourceException En cas d'erreur.
	 */
	private final static void copyResourceFile(String resId, String fileName,boolean overwrite) throws ResourceException
	{
		int resourceId = getResourceId(resId);
		if (resourceId==-1)
		{
			throw new ResourceException(Messages.getFormattedMessage(resourceNames[13],resId),Messages.getFormattedMessage(resourceNames[15]));
		}
		InputStream input = null;
		BufferedOutputStream output = null;
		
		try
		{
			File file;
			if (fileName.equals(""))
			{
				fileName = resId;
			}
			else if (fileName.indexOf('#')>=0)
			{
				// On remplace le préfixe de répertoire par le chemin correspondant
				for(int pos=0 ; pos<4 ; pos++)
				{
					String testString;
					switch(pos)
					{
						case 1 :
							testString = appDirPrefix;
							break;
						case 2 :
							testString = cachePrefix;
							break;
						case 3 :
							testString = externalPrefix;
							break;
						default :
							testString = rawPrefix;
							
					}
					if (fileName.startsWith(testString))
					{
						String pathName = "";
						switch(pos)
						{
							case 1 :
							{
								file = WDAppManager.getAppDirectory();
							}
							break;
							
							case 2 :
							{
								file = DeviceInfo.getStorageDirectory();
							}
							break;
	
							case 3 :
							{
								String cardPath = null;
								// On récupère l'information sur l'emplacement de la carte SD
								try 
								{
									cardPath = SDCardInfo.getInstance().getCardPath();
								}
								catch (SourceException erreur) 
								{
									// Impossible d'obtenir le chemin vers la carte SD
									// On va utiliser le répertoire de données
								}
								if (StringUtils.isEmpty(cardPath))
								{
									file = new File(WDAppManager.getDataDirectory(),resourceNames[14]);
								}
								else
								{
									file = new File(cardPath); 
								}
							}
							break;
							
							default :
							{
								file = WDAppManager.getDefaultDirectory();
							}
						}
						if (file!=null)
						{
							pathName = PathUtils.withoutTrailingSeparator(file.getPath());
						}
						fileName = StringUtils.replace(fileName,testString,pathName);
						break;
					}
				}
			}
			
			int bytesRead;
			byte buffer[] = new byte[4096];
			file = PathUtils.toAbsoluteFile(fileName);
			if (file.exists())
			{
				if (file.isDirectory())
				{
					// Le nom correspond à un répertoire existant, on prend le nom de la clef
					file = new File(file,PathUtils.extractPathPart(resId, 12));
				}
				else if (!overwrite)
				{
					// Le fichier existe déjà et ne doit pas être écrasé
					return;
				}
			}
			File parentFile = file.getParentFile();
			if (parentFile!=null)
			{
				// Création du répertoire de la destination
				if (!parentFile.exists())
				{
					parentFile.mkdirs();
				}
				
			}
			
			// Création du fichier destination
			file.createNewFile();
			
			// On récupère le flux de lecture
			input = new BufferedInputStream(WDAppManager.getResources().openRawResource(resourceId));
			// On récupère le flux d'écriture
			output = new BufferedOutputStream(new FileOutputStream(file));
			// On transfert les données
			while ((bytesRead = input.read(buffer))>0)
			{
				output.write(buffer,0,bytesRead);
			}
			output.flush();
		}
		catch(IOException erreur)
		{
			// Impossible d'écrire le fichier spécifié
			throw new ResourceException(Messages.getFormattedMessage(resourceNames[13],resId),erreur.getMessage());
		}
		catch(Resources.NotFoundException erreur)
		{
			throw new ResourceException(Messages.getFormattedMessage(resourceNames[13],resId),Messages.getFormattedMessage(resourceNames[15]));
		}
		finally
		{
			if (output!=null)
			{
				// Fermeture du flux de sortie
				try
				{
					output.close();
				}
				catch (IOException exception)
				{
				}
			}
			if (input!=null)
			{
				// Fermeture du flux d'entrée
				try
				{
					input.close();
				}
				catch (IOException exception)
				{
				}
			}
		}
	}


	/**
	 * Cette méthode permet d'ajouter le nom de fichier spécifié à la liste des fichiers de fonte associés
	 * au nom d'alias spécifié. Les fichiers sont chargés lors du premier appel à {@link #loadTypeface(String, int)}.
	 * @param aliasName Nom d'alias de la fonte
	 * @param fontFile Nom d'un fichier de fonte associé à l'alias
	 */
	public final static void addFontFile(String aliasName, String fontFile)
	{
		if (fontCache==null)
		{
			fontCache = new MultiValueMap<String,Object>();
		}
		
		fontCache.valuesFor(StringUtils.normalizeName(aliasName),true).add(fontFile);
	}
	
	/**
	 * Cette méthode permet de rechercher dans les ressources l'identifiant de la ressource de nom spécifié.
	 * @param name String : Nom de la ressource recherchée
	 * @return L'identifiant de la ressource, ou celui de la ressource par défaut si elle n'a pas été trouvée
	 */
	public final static int getResourceIdentifier(String name)
	{
		return findResourceId(name, resourceNames[16]);
	}
	
	/**
	 * Cette méthode permet de rechercher dans les ressources l'identifiant de la ressource associée au drawable
	 * de nom spécifié.
	 * @param name String : Nom du drawable recherché
	 * @return L'identifiant de la ressource associée au drawable
	 */
	public final static int getDrawableId(String name)
	{
		return findResourceId(name, resourceNames[8]);
	}
	
	/**
	 * Cette méthode permet de rechercher dans les ressources l'identifiant de la ressource associée à la chaîne
	 * de nom spécifié.
	 * @param name String : Nom de la chaîne recherchée
	 * @return L'identifiant de la ressource associée à la chaîne
	 */
	public final static int getStringId(String name)
	{
		return findResourceId(name, resourceNames[9]);
	}

	/**
	 * Recherche l'identifiant de la ressource de nom et de type spécifiés dans le package de l'application.
	 * Si elle n'est pas trouvée, l'identifiant de la ressource par défaut est renvoyé.
	 * @param name Nom de la ressource
	 * @param type Type de la ressource
	 * @return L'identifiant de la ressource
	 */
	private static int findResourceId(String name, String type)
	{
		Resources resources = WDAppManager.getResources();
		String packageName = WDAppManager.getContext().getPackageName();
		int result = resources.getIdentifier(name, type, packageName);
		if (result==0)
		{
			String defaultResourceId = StringUtils.format(resourceNames[11],new String[]{});
			result = resources.getIdentifier(defaultResourceId, null, null);
		}
		return result;
	}
	
	// Déclaration des données membres statiques de la classe
	private static final HashMap<String,Integer> resourceIds = new HashMap<String,Integer>();
	private static MultiValueMap<String,Object> fontCache = null;
}
