package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

/**
 * Image : l'image enregistrée par le projet sous un chemin, affichée entière dans le champ.
 */
public abstract class WDImage extends ChampField
{
	private String image = "";

	public void setImage(String image)
	{
		this.image = image;
		updateUI_WL();
	}

	@Override
	protected View creerVue(Context context)
	{
		ImageView vue = new ImageView(context);
		// FIT_CENTER keeps the aspect ratio, so the whole image fits inside the field and is
		// centred.
		vue.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return vue;
	}

	@Override
	protected void majVue(View vue)
	{
		((ImageView) vue).setImageDrawable(ImageUtils.getImage(image));
	}
}
