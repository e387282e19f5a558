/*
 * Builds one DAO per table over a shared database and hands them out through getters. For each DAO
 * class it clones the master's config so the identity scope set here stays with this session, sets
 * that scope, constructs the DAO against this session, and registers it under its entity class.
 * Generic session calls find a DAO through that registration; the getters return the same
 * instances for the session's lifetime.
 */
package com.iflytek.readassistant.business.data.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Session over the DAOs of "document_db", in the form greenDAO's generator writes. */
public class DaoSession extends AbstractDaoSession {
    /**
     * Each is set once in the constructor; nine DAOs, one per table DaoMaster creates.
     */
    private final MetaDataDbInfoDao metaDataDbInfoDao;
    private final DocumentItemDbInfoDao documentItemDbInfoDao;
    private final DocumentSetDbInfoDao documentSetDbInfoDao;
    private final DocumentSetItemRelationDbInfoDao documentSetItemRelationDbInfoDao;
    private final HistoryListDbInfoDao historyListDbInfoDao;
    private final PlayListDbInfoDao playListDbInfoDao;
    private final NovelListDbInfoDao novelListDbInfoDao;
    private final SubCardListDbInfoDao subCardListDbInfoDao;
    private final SyncEventDbInfoDao syncEventDbInfoDao;

    /**
     * daoConfigMap is DaoMaster's map; a class not registered there yields null from get, and
     * clone then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Stores the database that all DAOs of this session share.
        super(db);
        DaoConfig metaDataDbInfoDaoConfig = daoConfigMap.get(MetaDataDbInfoDao.class).clone();
        // The scope must be set before the DAO is constructed, since the DAO takes its identity
        // scope from the config when built.
        metaDataDbInfoDaoConfig.initIdentityScope(type);
        metaDataDbInfoDao = new MetaDataDbInfoDao(metaDataDbInfoDaoConfig, this);
        // Keyed by the entity class so session-level calls such as insert(entity) reach this DAO.
        registerDao(MetaDataDbInfo.class, metaDataDbInfoDao);
        // The same clone, scope, construct and register steps repeat for each remaining table.
        DaoConfig documentItemDbInfoDaoConfig = daoConfigMap.get(DocumentItemDbInfoDao.class).clone();
        documentItemDbInfoDaoConfig.initIdentityScope(type);
        documentItemDbInfoDao = new DocumentItemDbInfoDao(documentItemDbInfoDaoConfig, this);
        registerDao(DocumentItemDbInfo.class, documentItemDbInfoDao);
        DaoConfig documentSetDbInfoDaoConfig = daoConfigMap.get(DocumentSetDbInfoDao.class).clone();
        documentSetDbInfoDaoConfig.initIdentityScope(type);
        documentSetDbInfoDao = new DocumentSetDbInfoDao(documentSetDbInfoDaoConfig, this);
        registerDao(DocumentSetDbInfo.class, documentSetDbInfoDao);
        DaoConfig documentSetItemRelationDbInfoDaoConfig = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).clone();
        documentSetItemRelationDbInfoDaoConfig.initIdentityScope(type);
        documentSetItemRelationDbInfoDao = new DocumentSetItemRelationDbInfoDao(documentSetItemRelationDbInfoDaoConfig, this);
        registerDao(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDbInfoDao);
        DaoConfig historyListDbInfoDaoConfig = daoConfigMap.get(HistoryListDbInfoDao.class).clone();
        historyListDbInfoDaoConfig.initIdentityScope(type);
        historyListDbInfoDao = new HistoryListDbInfoDao(historyListDbInfoDaoConfig, this);
        registerDao(HistoryListDbInfo.class, historyListDbInfoDao);
        DaoConfig playListDbInfoDaoConfig = daoConfigMap.get(PlayListDbInfoDao.class).clone();
        playListDbInfoDaoConfig.initIdentityScope(type);
        playListDbInfoDao = new PlayListDbInfoDao(playListDbInfoDaoConfig, this);
        registerDao(PlayListDbInfo.class, playListDbInfoDao);
        DaoConfig novelListDbInfoDaoConfig = daoConfigMap.get(NovelListDbInfoDao.class).clone();
        novelListDbInfoDaoConfig.initIdentityScope(type);
        novelListDbInfoDao = new NovelListDbInfoDao(novelListDbInfoDaoConfig, this);
        registerDao(NovelListDbInfo.class, novelListDbInfoDao);
        DaoConfig subCardListDbInfoDaoConfig = daoConfigMap.get(SubCardListDbInfoDao.class).clone();
        subCardListDbInfoDaoConfig.initIdentityScope(type);
        subCardListDbInfoDao = new SubCardListDbInfoDao(subCardListDbInfoDaoConfig, this);
        registerDao(SubCardListDbInfo.class, subCardListDbInfoDao);
        DaoConfig syncEventDbInfoDaoConfig = daoConfigMap.get(SyncEventDbInfoDao.class).clone();
        // With IdentityScopeType.None, as DaoMaster.newSession passes, no entity cache is kept, so
        // each query builds fresh entities.
        syncEventDbInfoDaoConfig.initIdentityScope(type);
        syncEventDbInfoDao = new SyncEventDbInfoDao(syncEventDbInfoDaoConfig, this);
        registerDao(SyncEventDbInfo.class, syncEventDbInfoDao);
    }

    /**
     * Getters return the instance made in the constructor, never a new one.
     */
    public MetaDataDbInfoDao getMetaDataDbInfoDao() {
        return metaDataDbInfoDao;
    }

    public DocumentItemDbInfoDao getDocumentItemDbInfoDao() {
        return documentItemDbInfoDao;
    }

    public DocumentSetDbInfoDao getDocumentSetDbInfoDao() {
        return documentSetDbInfoDao;
    }

    public DocumentSetItemRelationDbInfoDao getDocumentSetItemRelationDbInfoDao() {
        return documentSetItemRelationDbInfoDao;
    }

    public HistoryListDbInfoDao getHistoryListDbInfoDao() {
        return historyListDbInfoDao;
    }

    public PlayListDbInfoDao getPlayListDbInfoDao() {
        return playListDbInfoDao;
    }

    public NovelListDbInfoDao getNovelListDbInfoDao() {
        return novelListDbInfoDao;
    }

    public SubCardListDbInfoDao getSubCardListDbInfoDao() {
        return subCardListDbInfoDao;
    }

    /**
     * SyncEventDbInfoDao is the last of the nine; a new table needs a field, a block in the
     * constructor and a getter here.
     */
    public SyncEventDbInfoDao getSyncEventDbInfoDao() {
        return syncEventDbInfoDao;
    }
}
