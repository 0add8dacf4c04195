package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * One page of the plant's recycle bin: devices removed from the plant.
 */
public class GetRecycleListRetBean extends BaseRetBean {

    private List<GroupEntityWrapperEntity> groupEntityWrapper;

    public List<GroupEntityWrapperEntity> getGroupEntityWrapper() {
        return groupEntityWrapper;
    }

    public void setGroupEntityWrapper(List<GroupEntityWrapperEntity> groupEntityWrapper) {
        this.groupEntityWrapper = groupEntityWrapper;
    }

    /**
     * One removed entry (row type 2): the group entry itself and, for an inverter entry, the
     * inverters in it.
     */
    public static class GroupEntityWrapperEntity extends AdapterMultiTypeDataBean {

        private GroupEntity groupEntity;
        private List<InverterListEntity> inverterList;

        public GroupEntityWrapperEntity() {
            super(2);
        }

        public GroupEntity getGroupEntity() {
            return groupEntity;
        }

        public void setGroupEntity(GroupEntity groupEntity) {
            this.groupEntity = groupEntity;
        }

        public List<InverterListEntity> getInverterList() {
            return inverterList;
        }

        public void setInverterList(List<InverterListEntity> inverterList) {
            this.inverterList = inverterList;
        }

        /**
         * The removed entry: its id in the bin, the entity id and serial number, the entity type
         * (99 a data logger, otherwise an inverter) and the time of removal (GMT, yyyy-MM-dd HH:mm:ss).
         */
        public static class GroupEntity {

            private int id;
            private String entityId;
            private String entitySn;
            private int entityType;
            private String updateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getEntitySn() {
                return entitySn;
            }

            public void setEntitySn(String entitySn) {
                this.entitySn = entitySn;
            }

            public int getEntityType() {
                return entityType;
            }

            public void setEntityType(int entityType) {
                this.entityType = entityType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * An inverter of the entry.
         */
        public static class InverterListEntity {

            private String sn;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
