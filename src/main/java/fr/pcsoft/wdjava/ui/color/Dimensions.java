package fr.pcsoft.wdjava.ui.color;

/**
 * 宽高尺寸访问接口。
 */
public interface Dimensions {
    /**
     * 获取宽度
     *
     * @return 宽度
     */
    int getWidth();

    /**
     * 获取高度
     *
     * @return 高度
     */
    int getHeight();
}
