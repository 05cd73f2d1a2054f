-- Network configuration store of the execution service's data broker stand-in (standin.ecs.NetworkConfigStore).
create table if not exists ecs_network_cfg (
  ne_id varchar(64) not null,
  path varchar(2000) not null,
  data bytea,
  primary key (ne_id, path)
);
