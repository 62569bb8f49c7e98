/*
 * Wraps a list of id pairs, each a nested BeansBean holding a skill id and a player id as strings,
 * with plain getters and setters throughout.
 */
package com.ok100.newoder.localbean;

import java.util.List;

public class SkillOderPlayerlistRoomBean {

    /**
     * Null until setBeans runs; setBeans keeps the caller's list reference, so later changes to
     * that list show through getBeans.
     */
    private List<BeansBean> beans;

    public List<BeansBean> getBeans() {
        return beans;
    }

    public void setBeans(List<BeansBean> beans) {
        this.beans = beans;
    }

    public static class BeansBean {
        /**
         * skillId : skillId 技能id
         * playerId : playerId 陪玩师id
         */
        private String skillId;
        private String playerId;

        public String getSkillId() {
            return skillId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }
    }
}
