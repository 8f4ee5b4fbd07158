/*
 * Runnable that performs the controller's startup steps in order: remarks, option list, view,
 * buttons.
 */
package app.codegen2;

final class InitTask implements Runnable {
    private DocController owner;

    InitTask(DocController docController) {
        owner = docController;
    }

    /**
     * 开始执行
     */
    @Override
    public final void run() {
        owner.loadRemarks();
        owner.initOptionList();
        owner.initView();
        owner.bindButtons();
    }


}
