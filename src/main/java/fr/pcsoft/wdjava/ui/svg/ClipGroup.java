package fr.pcsoft.wdjava.ui.svg;

final class ClipGroup extends SvgPointsNode
{
	
	
}
