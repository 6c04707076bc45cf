package fr.pcsoft.wdjava.ui.svg;

import java.util.List;

/**
 * A {@link TreeNode} that may have children.
 *
 * {@link GroupShape} implements this.
 */
interface ParentNode extends TreeNode {
    /**
     * Adds a child element.
     *
     * @param child the child element to add.
     */
	void addChild(BaseNode child);
	
	List<BaseNode> getChildren();
}
