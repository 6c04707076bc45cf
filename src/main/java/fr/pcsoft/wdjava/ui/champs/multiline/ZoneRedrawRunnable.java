package fr.pcsoft.wdjava.ui.champs.multiline;

/**
 * 调用多行文本控件 PCode（33, 12）的可运行任务。
 */
final class ZoneRedrawRunnable implements Runnable {

    /**
     * 所属的多行文本控件业务对象。
     */
    final WDZoneMultiligne zone;

    /**
     * 构造任务。
     *
     * @param _multiligne 所属的多行文本控件业务对象
     */
    ZoneRedrawRunnable(WDZoneMultiligne _multiligne) {
        zone = _multiligne;
    }

    /**
     * 调用控件的 PCode（33, 12）。
     */
    @Override
    public void run() {
        zone.appelPCode_TLM(33, 12);
    }

}
