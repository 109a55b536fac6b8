/*
 * Shows a popup for one pet's skills: a filter button, a skill menu, and an info panel for the
 * selected skill with forget and battle-setting buttons. The constructor stores the pet before
 * building the parts, because the menu and every filter call rebuild their list from it through
 * getTotalSkillList. Filtering sorts skills by the Skill.type value that each aa entry returns
 * from b(). Info-panel button clicks go to the PetSkillViewListener registered with
 * setPetSkillViewListener, and nothing is sent while it is null.
 */
package com.garladex.view.pet;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.SkillDetailView;
import com.garladex.view.common.menuButton.ModelSkillMenuButton;
import com.garladex.view.common.menuView.ModelSkillMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.InfoView;
import com.garladex.widget.MenuButton;

import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.o;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PetSkillView extends BaseInfoMenuView {
    /**
     * When false, the info panel never creates its two action buttons, so the view becomes
     * read-only.
     */
    boolean canActionPet;

    public static enum SkillFilterType {
        ALL, ACTIVE, ROUND, PASSIVE;
    }

    /**
     * Must be non-null before getTotalSkillList runs, since that method calls pet.aj() directly.
     */
    private ah pet;
    PetSkillViewListener petSkillViewListener;

    /**
     * The order matters: setPet runs first because initMenu, through getTotalSkillList, reads the
     * pet.
     */
    public PetSkillView(Context context, ah petObj, boolean canActionPet) {
        super(context, BaseView.BaseViewStyle.POPUP_BIG);
        setPet(petObj);
        this.canActionPet = canActionPet;
        initInfoView();
        initFilterButton();
        initMenu(petObj);
    }

    /**
     * Each FilterData carries a SkillFilterType as its filter object; filterListener receives that
     * enum back and uses it to choose the skills.
     */
    private ArrayList createFilterDataList() {
        ArrayList filterDataList = new ArrayList();
        filterDataList.add(new FilterData("全部技能", SkillFilterType.ALL, 2130838035));
        filterDataList.add(new FilterData("主动技能", SkillFilterType.ACTIVE, 2130838037));
        filterDataList.add(new FilterData("自动技能", SkillFilterType.ROUND, 2130838036));
        filterDataList.add(new FilterData("被动技能", SkillFilterType.PASSIVE, 2130838038));
        return filterDataList;
    }

    private void initFilterButton() {
        addFilterButton("筛选技能", createFilterDataList(), this.filterListener);
        // POPUP_FULL is applied only if addFilterButton actually created filterButton.
        if (this.filterButton != null) this.filterButton.setFilterMenuSize(MenuButton.MenuSize.POPUP_FULL);
    }

    private void initInfoView() {
        addInfoView(new PetModelSkillInfoView(getContext()));
    }

    private void initMenu(ah petObj) {
        MenuButton.MenuSize menuSize;
        ArrayList skillList;
        // The style comes from the base class. It is FULL-sized only when that style is FULL;
        // otherwise, as with the POPUP_BIG passed here, the menu is POPUP_HALF.
        if (this.style == BaseView.BaseViewStyle.FULL)
            menuSize = MenuButton.MenuSize.FULLSCREEN_HALF;
        else
            menuSize = MenuButton.MenuSize.POPUP_HALF;
        skillList = getTotalSkillList();
        addMenuView(new ModelSkillMenuView(getContext(), skillList, menuSize, ModelSkillMenuButton.SkillMenuType.PET_INFO, petObj));
    }

    /**
     * The initializer block below runs after the superclass constructor and before the constructor
     * body, so this field is already set when initFilterButton passes it on.
     */
    private BaseInfoMenuView.FilterListener filterListener;

    {
        this.filterListener = new BaseInfoMenuView.FilterListener() {
            // Returns null for a null or non-SkillFilterType argument. ALL returns the full list
            // as built. Any other type returns a new list holding only the matching skills.
            public List getFilterObjectList(Object filterObject) {
                ArrayList filteredList = null;
                if ((filterObject != null) && ((filterObject instanceof PetSkillView.SkillFilterType))) {
                    ArrayList totalList = getTotalSkillList();
                    if (totalList != null) {
                        PetSkillView.SkillFilterType filterType = (PetSkillView.SkillFilterType) filterObject;
                        // ALL skips the type test, so skills whose type is not 1, 2 or 3 appear
                        // only under this filter.
                        if (filterType == PetSkillView.SkillFilterType.ALL) {
                            filteredList = totalList;
                        } else {
                            filteredList = new ArrayList();
                            Iterator iter = totalList.iterator();
                            while (iter.hasNext()) {
                                aa petSkill = (aa) iter.next();
                                // Null entries are skipped, but getTotalSkillList already leaves
                                // them out.
                                if (petSkill != null) {
                                    Skill skill = petSkill.b();
                                    // skill.type: 1 active, 2 passive, 3 round
                                    switch (filterType) {
                                        case ACTIVE:
                                            if (skill.type == 1) {
                                                filteredList.add(petSkill);
                                            }
                                            break;
                                        case PASSIVE:
                                            if (skill.type == 2) {
                                                filteredList.add(petSkill);
                                            }
                                            break;
                                        case ROUND:
                                            if (skill.type == 3) {
                                                filteredList.add(petSkill);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                return filteredList;
            }
        };
    }

    public void setPet(ah petObj) {
        pet = petObj;
    }

    /**
     * Builds a new list on each call from the values of pet.aj(), dropping null values, so callers
     * may keep or change the result. The order follows that collection's value iteration.
     */
    final ArrayList getTotalSkillList() {
        ArrayList skillList = new ArrayList();
        Iterator iterator = this.pet.aj().values().iterator();
        while (iterator.hasNext()) {
            aa petSkill = (aa) iterator.next();
            if (petSkill != null)
                skillList.add(petSkill);
        }
        return skillList;
    }

    /**
     * The listener is read on each click, so it can be set or replaced after the view is built.
     */
    public void setPetSkillViewListener(PetSkillView.PetSkillViewListener listener) {
        this.petSkillViewListener = listener;
    }

    /**
     * Shows the detail of one skill, chosen through refreshByObject, plus two action buttons whose
     * tags always hold the skill shown last.
     */
    public class PetModelSkillInfoView extends InfoView {
        /**
         * These values serve both as the button view ids and as the switch cases in clickListener.
         */
        public static final int CLICK_GIVE_UP_SKILL = 1;
        public static final int CLICK_SETTING_SKILL = 2;
        private o giveUpActionButton;
        private o settingActionButton;
        private SkillDetailView skillDetailView;
        private View.OnClickListener clickListener;

        public PetModelSkillInfoView(Context context) {
            super(context, InfoView.InfoViewStyle.POPUP_SMALL);

            // Assigned before initUI and before any button exists, because refreshActionButton
            // hands this listener to each button it creates.
            this.clickListener = new View.OnClickListener() {
                public void onClick(View clickView) {
                    int clickId = clickView.getId();
                    GameSound.instance().play(2);
                    // Acts only when a listener is registered and the clicked view is an o whose
                    // tag is an aa; anything else just plays the sound.
                    if ((petSkillViewListener != null) && ((clickView instanceof o))) {
                        o button = (o) clickView;
                        Object tag = button.getTag();
                        if ((tag != null) && ((tag instanceof aa))) {
                            aa petSkill = (aa) tag;
                            switch (clickId) {
                                case 1:
                                    // A disabled forget button shows a toast instead of calling
                                    // the listener. A disabled setting button (case 2) does
                                    // nothing.
                                    if (button.isEnableClick())
                                        petSkillViewListener.giveUpSkill(petSkill);
                                    else
                                        AlertHelper.showToast("非技能书所学, 不能被遗忘!");
                                    break;
                                case 2:
                                    if (button.isEnableClick())
                                        petSkillViewListener.settingSkill(petSkill);
                                    break;
                            }

                        }

                    }

                }
            };
            initUI();
        }

        /**
         * NORMAL only when petSkill.c is 0. A null skill or any non-zero c gives DISABLE; for
         * example c = 1 disables the button.
         */
        private ButtonHelper.ButtonImageType getGiveUpButtonType(aa petSkill) {
            ButtonHelper.ButtonImageType returnObject;
            if (petSkill == null)
                returnObject = ButtonHelper.ButtonImageType.DISABLE;
            else if (petSkill.c == 0)
                returnObject = ButtonHelper.ButtonImageType.NORMAL;
            else
                returnObject = ButtonHelper.ButtonImageType.DISABLE;
            return returnObject;
        }

        /**
         * Only a skill of type 3 can be set; for example type 1 or 2, a null skill, or a null
         * Skill gives DISABLE.
         */
        private ButtonHelper.ButtonImageType getSettingButtonType(aa petSkill) {
            ButtonHelper.ButtonImageType returnType = ButtonHelper.ButtonImageType.DISABLE;
            if (petSkill == null) {
                returnType = ButtonHelper.ButtonImageType.DISABLE;
            } else {
                Skill skill = petSkill.b();
                if (skill == null) {
                    returnType = ButtonHelper.ButtonImageType.DISABLE;
                } else {
                    if (skill.type == 3) {
                        returnType = ButtonHelper.ButtonImageType.NORMAL;
                    } else {
                        returnType = ButtonHelper.ButtonImageType.DISABLE;
                    }

                }
            }
            return returnType;
        }

        /**
         * A full-width strip, 14 high at y = 150, sits just below the 150-high SkillDetailView and
         * ends at y = 163, above the buttons at y = 165.
         */
        private void initUI() {
            int imgW = viewWidth;
            int imgX = 0;
            int imgY = 150;
            int imgH = 14;
            x.addImageViewTo(this, 2130838221, imgW, imgH, imgX, imgY, m.CENTER, n.X);
        }

        /**
         * Creates the buttons on the first call, then only updates their image type. The tags are
         * reset on every call so that a click acts on the current skill.
         */
        private void refreshActionButton(aa petSkill) {
            if (PetSkillView.this.canActionPet) {
                ButtonHelper.ButtonImageType giveUpType = getGiveUpButtonType(petSkill);
                int halfW = viewWidth / 2;
                int btnW = 122;
                int btnH = 61;
                // This centres each 122-wide button in its half of the panel. For viewWidth 400,
                // halfW is 200, so the forget button is at x = 39 and the setting button at x =
                // 239.
                int btnX = (halfW - btnW) / 2;
                int btnY = 165;
                if (this.giveUpActionButton == null) {
                    this.giveUpActionButton = ButtonHelper.addTextImageButtonTo(
                            this,
                            this.clickListener,
                            CLICK_GIVE_UP_SKILL,
                            giveUpType,
                            "遗忘技能",
                            btnW,
                            btnH,
                            btnX,
                            btnY);
                } else {
                    ButtonHelper.setButtonType(this.giveUpActionButton, giveUpType);
                }
                this.giveUpActionButton.setTag(petSkill);
                ButtonHelper.ButtonImageType settingType = getSettingButtonType(petSkill);
                btnX = halfW + (halfW - btnW) / 2;
                if (this.settingActionButton == null) {
                    this.settingActionButton = ButtonHelper.addTextImageButtonTo(
                            this,
                            this.clickListener,
                            CLICK_SETTING_SKILL,
                            settingType,
                            "战斗设定",
                            btnW,
                            btnH,
                            btnX,
                            btnY);
                } else {
                    ButtonHelper.setButtonType(this.settingActionButton, settingType);
                }
                this.settingActionButton.setTag(petSkill);
            }
        }

        /**
         * Creates and adds the detail view only once, then reuses it. A null skill leaves whatever
         * it showed before.
         */
        private void refreshModelSkill(aa petSkill) {
            if (petSkill != null) {
                Skill skill = petSkill.b();
                if (skill != null) {
                    if (this.skillDetailView == null) {
                        this.skillDetailView = new SkillDetailView(
                                getContext(),
                                viewWidth,
                                150,
                                false,
                                (byte) 2);
                        addView(this.skillDetailView);
                    }
                    this.skillDetailView.setSkill(skill);
                }
            }
        }

        /**
         * Any aa removes the empty view and fills the detail and buttons. Null or any other type
         * adds the "暂无" empty view.
         */
        public void refreshByObject(Object obj) {
            if ((obj != null) && ((obj instanceof aa))) {
                removeEmptyView();
                aa petSkill = (aa) obj;
                refreshModelSkill(petSkill);
                refreshActionButton(petSkill);
            } else {
                addEmptyView("暂无");
            }
        }
    }

    /**
     * Implemented by the owner to act on a skill; each method is called only when the matching
     * button is enabled.
     */
    public static abstract interface PetSkillViewListener {
        public abstract void giveUpSkill(aa petSkill);

        public abstract void settingSkill(aa petSkill);
    }
}
